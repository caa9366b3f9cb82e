package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Getting New Task")
public class GetNewTask extends Task {

    private static int[] ints;
    private static String[] strings;
    private final SquireSkipperConfig config;
    private final SquireSkipperPlugin plugin;

    public boolean run() {
        if (isNonZero(this.plugin.isNextTaskTenth(this.plugin.getTaskStreak()) ? 1 : 0)) {
            this.plugin.forceStop();
        }
        if (isNonZero(this.plugin.isSkipping() ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isNonZero(Dialog.isOpen() ? 1 : 0) && (!isZero(Dialog.getText().contains(strings[ints[0]]) ? 1 : 0)
                || isNonZero(Dialog.getText().contains(strings[ints[1]]) ? 1 : 0))) {
            this.plugin.setSkipping(ints[0] != 0);
            Movement.setDestination(Players.getLocal().getWorldLocation());
            return ints[1] != 0;
        }
        if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNonZero(Dialog.getText().contains(strings[ints[2]]) ? 1 : 0)) {
            Dialog.invokeDialog(new DialogOption[]{DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE});
            return ints[1] != 0;
        }
        if (isNotNull(this.plugin.getCurrentTask()) && isZero(this.plugin.isPaused() ? 1 : 0)) {
            return ints[0] != 0;
        }
        NPC nearest = NPCs.getNearest(npc -> {
            String[] actions = new String[ints[1]];
            actions[ints[0]] = strings[ints[5]];
            return npc.hasAction(actions);
        });
        if (isNotNull(nearest)) {
            nearest.interact(strings[ints[4]]);
            return ints[1] != 0;
        }
        return ints[0] != 0;
    }

    private static void initInts() {
        ints = new int[8];
        GetNewTask.ints[0] = (0x46 ^ 0x59) & ~(0x1d ^ 2);
        GetNewTask.ints[1] = " ".length();
        GetNewTask.ints[2] = "  ".length();
        GetNewTask.ints[3] = 0 + 105 - -34 + 30 ^ 64 + 98 - 83 + 96;
        GetNewTask.ints[4] = "   ".length();
        GetNewTask.ints[5] = 10 + 90 - 12 + 50 ^ 22 + 68 - -49 + 3;
        GetNewTask.ints[6] = 0xE5 ^ 0xBF ^ (0x1F ^ 0x40);
        GetNewTask.ints[7] = 0xBE ^ 0xB6;
    }

    static {
        GetNewTask.initInts();
        GetNewTask.initStrings();
    }

    private static void initStrings() {
        GetNewTask.strings = new String[ints[6]];
        GetNewTask.strings[ints[0]] = GetNewTask.decryptDigest("", "");
        GetNewTask.strings[ints[1]] = GetNewTask.desDecrypt("", "");
        GetNewTask.strings[ints[2]] = GetNewTask.xorDecode("", "");
        GetNewTask.strings[ints[4]] = GetNewTask.decryptDigest("", "");
        GetNewTask.strings[ints[5]] = GetNewTask.decryptDigest("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = ints[0];
        while (GetNewTask.isLessThan(index, length)) {
            char c = chars[index];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
            if (-(0x95 ^ 0x91) <= 0) continue;
            return null;
        }
        return String.valueOf(decoded);
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDigest(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    @Inject
    public GetNewTask(SquireSkipperPlugin squireSkipperPlugin, SquireSkipperConfig squireSkipperConfig) {
        this.plugin = squireSkipperPlugin;
        this.config = squireSkipperConfig;
    }
}
