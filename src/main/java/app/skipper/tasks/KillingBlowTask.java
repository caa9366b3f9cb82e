package app.skipper.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.NPCManager;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing Blow", blocking = true)
public class KillingBlowTask extends Task {

    private final SquireSkipperPlugin plugin;
    private final NPCManager npcManager;
    private static String[] strings;
    private static int[] ints;

    @Override
    public boolean run() {
        if (isNull(Players.getLocal().getInteracting())) {
            return ints[0] != 0;
        }
        if (isNotSame(this.plugin.getCurrentTask(), SkipperTarget.LIZARDS)) {
            return ints[0] != 0;
        }
        List<NPC> attackers = NPCs.getAll(candidate -> isSame(candidate.getInteracting(), Players.getLocal())
                && isNonZero(candidate.hasAction(strings[ints[0]]) ? 1 : 0)
                && isAtMost(candidate.getWorldLocation().distanceTo(Players.getLocal()), ints[4]));
        Item item = Inventory.getFirst(ints[0] + ints[2]);
        if (isZero(attackers.isEmpty() ? 1 : 0)) {
            Iterator<NPC> iterator = attackers.iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                NPC candidate = iterator.next();
                int health = this.estimateHealth(candidate);
                if (isGreaterThan(health, ints[3]) && isAtMost(health, ints[1])) {
                    System.out.println(health);
                    if (isNotNull(item) && isSame(Players.getLocal().getInteracting(), candidate)) {
                        item.useOn(candidate);
                        this.sleep(ints[4]);
                        return ints[1] != 0;
                    }
                }
                if (-" ".length() < 0) continue;
                return ((0x53 ^ 8 ^ (0 ^ 4)) & (0xC6 ^ 0xC3 ^ (0x2B ^ 0x71) ^ -" ".length()) & 1) != 0;
            }
        }
        return ints[0] != 0;
    }

    // Current health from the NPC's health bar ratio scaled to its known max health, or -1.
    private int estimateHealth(NPC npc) {
        if (isNotNull(npc) && !isNull(npc.getName())) {
            int healthScale = npc.getHealthScale();
            int healthRatio = npc.getHealthRatio();
            Integer maxHealth = this.npcManager.getHealth(npc.getId());
            return isNonNegative(healthRatio) && !isNonPositive(healthScale) ? (int)((float)(maxHealth * healthRatio) / healthScale + 0.5f) : ints[3];
        }
        return ints[3];
    }

    private static void initInts() {
        ints = new int[6];
        KillingBlowTask.ints[0] = (0x2C ^ 0x35) & ~(0xB0 ^ 0xA9);
        KillingBlowTask.ints[1] = " ".length();
        KillingBlowTask.ints[2] = -(~0x62C & 0x67AF) & (~0 & 0x7BAA);
        KillingBlowTask.ints[3] = -" ".length();
        KillingBlowTask.ints[4] = 34 + 65 - -30 + 40 ^ 132 + 113 - 210 + 138;
        KillingBlowTask.ints[5] = "  ".length();
    }

    private static void initStrings() {
        KillingBlowTask.strings = new String[ints[1]];
        KillingBlowTask.strings[ints[0]] = KillingBlowTask.blowfishDecrypt("", "");
    }

    static {
        KillingBlowTask.initInts();
        KillingBlowTask.initStrings();
    }

    private static String blowfishDecrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isSame(Object object, Object other) {
        return object == other;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    private static boolean isNotSame(Object object, Object other) {
        return object != other;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isGreaterThan(int value, int limit) {
        return value > limit;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Inject
    public KillingBlowTask(SquireSkipperPlugin squireSkipperPlugin, NPCManager npcManager) {
        this.plugin = squireSkipperPlugin;
        this.npcManager = npcManager;
    }
}
