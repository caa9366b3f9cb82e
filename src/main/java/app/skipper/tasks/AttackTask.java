package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Attacking")
public class AttackTask extends Task {
    // Lookup tables filled in the static initializer
    private static String[] strings;
    private static int[] numbers;

    public boolean run() {
        if (Players.getLocal().getInteracting() != null) {
            return numbers[0] != 0;
        } else if (plugin.getCurrentTask() == SkipperTarget.MINOTAURS) {
            if (Dialog.isOpen() && Dialog.getName().contains(strings[numbers[0]]) &&
                    Dialog.canContinue()) {
                System.out.println(strings[numbers[1]]);
                Dialog.continueSpace();
                return numbers[1] != 0;
            } else if (Dialog.hasOption(option -> option.contains(strings[numbers[20]]))) {
                Dialog.chooseOption(option -> option.contains(strings[numbers[19]]));
                return numbers[1] != 0;
            } else if (Dialog.hasOption(option -> option.contains(strings[numbers[18]]))) {
                Dialog.chooseOption(option -> option.contains(strings[numbers[17]]));
                return numbers[1] != 0;
            } else if (Dialog.hasOption(option -> option.contains(strings[numbers[5]]))) {
                Dialog.chooseOption(option -> option.contains(strings[numbers[16]]));
                return numbers[1] != 0;
            }
        }

        if (Inventory.contains(strings[numbers[2]])) {
            Inventory.getFirst(strings[numbers[3]]).interact(strings[numbers[4]]);
            return numbers[1] != 0;
        } else if (plugin.isSkipping()) {
            return numbers[0] != 0;
        } else if (!Movement.shouldWalk()) {
            return numbers[0] != 0;
        }

        SkipperTarget target = plugin.getCurrentTask();

        if (target == null) {
            return numbers[0] != 0;
        } else if (Movement.getRunEnergy() >= numbers[5] && !Movement.isRunEnabled()) {
            Movement.toggleRun();
            return numbers[1] != 0;
        } else if (!target.isPrepared()) {
            target.getItemIds().forEach(itemId -> {
                if (Inventory.contains(itemId)) {
                    Item item = Inventory.getFirst(itemId);
                    // Only items offering one of these two actions are used
                    if (!item.hasAction(strings[numbers[12]])) {
                        if (!item.hasAction(strings[numbers[13]])) {
                            return;
                        }
                    }

                    item.interact(strings[numbers[14]], strings[numbers[15]]);
                }
            });

            return numbers[1] != 0;
        }

        NPC attackableNpc = Combat.getAttackableNPC(npc -> npc.getName().toLowerCase().contains(target.getNpcName().toLowerCase()) && !npc.isDead());

        if (Objects.isNull(attackableNpc) && isInTargetArea(target)) {
            Log.info(strings[numbers[6]]);
            return numbers[0] != 0;
        } else if (Objects.isNull(attackableNpc) && !isInTargetArea(target)) {
            Log.info(strings[numbers[7]]);
            if (Movement.shouldWalk()) {
                Movement.walkTo(target.getArea().getCenter());
            }
            return numbers[1] != 0;
        } else if (Players.getLocal().getWorldLocation().distanceTo(target.getArea().getCenter()) < numbers[8] && (Objects.isNull(attackableNpc) || Reachable.isInteractable(attackableNpc))) {
            plugin.setTaskStreak(plugin.getTaskStreak());

            Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);

            if (!Objects.isNull(weapon) && weapon.getId() != plugin.getWeaponId() && Inventory.contains(plugin.getWeaponId())) {
                System.out.println(plugin.getWeaponId());
                Inventory.getFirst(plugin.getWeaponId()).interact(strings[numbers[10]]);
                plugin.setRunning(numbers[0] != 0);
                return numbers[1] != 0;
            } else if (Objects.isNull(attackableNpc)) {
                return numbers[0] != 0;
            }

            attackableNpc.interact(strings[numbers[11]]);

            return numbers[1] != 0;
        }

        Log.info(strings[numbers[9]]);
        if (Movement.shouldWalk()) {
            Movement.walkTo(target.getArea().getCenter());
        }
        return numbers[1] != 0;
    }

    public boolean isInTargetArea(SkipperTarget target) {
        return target.getArea().contains(Players.getLocal());
    }

    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;

    @Inject
    public AttackTask(
            SquireSkipperPlugin plugin,
            SquireSkipperConfig config
    ) {
        this.plugin = plugin;
        this.config = config;
    }

    private static void initNumbers() {
        numbers = new int[22];
        numbers[0] = (0x24 ^ 0x38) & ~(0x5c ^ 0x40);
        numbers[1] = " ".length();
        numbers[2] = "  ".length();
        numbers[3] = "   ".length();
        numbers[4] = 0 ^ 0x5c ^ (0x42 ^ 0x1a);
        numbers[5] = 0x2f ^ 0x20;
        numbers[6] = 0x67 ^ 0x76 ^ (0x58 ^ 0x4c);
        numbers[7] = 0x8b ^ 0xaf ^ (0x69 ^ 0x4b);
        numbers[8] = 0x25 ^ 0x3c;
        numbers[9] = (0xba ^ 0xa9) & ~(0xb9 ^ 0xaa) ^ (0x7a ^ 0x7d);
        numbers[10] = 0x9f ^ 0x97;
        numbers[11] = 126 + 70 - 95 + 42 ^ 95 + 12 - 99 + 126;
        numbers[12] = 0x7f ^ 0x75;
        numbers[13] = 97 + 98 - 90 + 83 ^ 91 + 150 - 202 + 144;
        numbers[14] = 0x9d ^ 0x91;
        numbers[15] = 0x66 ^ 0x6b;
        numbers[16] = 0xa1 ^ 0xaf;
        numbers[17] = 0x2b ^ 0x3b;
        numbers[18] = 0x7b ^ 0x6a;
        numbers[19] = 0x35 ^ 7 ^ (0xe0 ^ 0xc0);
        numbers[20] = 0x5e ^ 0x4d;
        numbers[21] = 0x11 ^ 5;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    static {
        initNumbers();
        initStrings();
    }

    // Decrypts with DES, keyed by the first 8 bytes of a digest of the key string
    private static String decryptDes(String string, String str) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(str.getBytes(StandardCharsets.UTF_8)), numbers[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes, then XORs with the repeated key characters
    private static String decryptXor(String s, String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = numbers[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int n2 = numbers[0];
        while (isNegative(n2 - length)) {
            final char c = charArray2[n2];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
            ++n2;
        }
        return String.valueOf(sb);
    }

    private static void initStrings() {
        strings = new String[numbers[21]];
        AttackTask.strings[numbers[0]] = decryptXor("", "");
        AttackTask.strings[numbers[1]] = decryptDigest("", "");
        AttackTask.strings[numbers[2]] = decryptDigest("", "");
        AttackTask.strings[numbers[3]] = decryptXor("", "");
        AttackTask.strings[numbers[4]] = decryptXor("", "");
        AttackTask.strings[numbers[6]] = decryptDigest("", "");
        AttackTask.strings[numbers[7]] = decryptDigest("", "");
        AttackTask.strings[numbers[9]] = decryptDes("", "");
        AttackTask.strings[numbers[10]] = decryptDigest("", "");
        AttackTask.strings[numbers[11]] = decryptXor("", "");
        AttackTask.strings[numbers[12]] = decryptDes("", "");
        AttackTask.strings[numbers[13]] = decryptXor("", "");
        AttackTask.strings[numbers[14]] = decryptDigest("", "");
        AttackTask.strings[numbers[15]] = decryptXor("", "");
        AttackTask.strings[numbers[16]] = decryptDes("", "");
        AttackTask.strings[numbers[5]] = decryptDes("", "");
        AttackTask.strings[numbers[17]] = decryptDes("", "");
        AttackTask.strings[numbers[18]] = decryptDigest("", "");
        AttackTask.strings[numbers[19]] = decryptDigest("", "");
        AttackTask.strings[numbers[20]] = decryptXor("", "");
    }

    // Decrypts with a key made from the full digest of the key string
    private static String decryptDigest(String string, String str) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(str.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
