package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eating food",
        priority = 10000
)
public class EatFoodTask extends PellazaTask {
    private static String[] strings;

    static {
        initStrings();
    }

    @Inject
    protected EatFoodTask(SquirePellaza pellaza, SquirePellazaConfig config, PellazaSquireTracker squireTracker, AttackTimer attackTimer, Client client) {
        super(pellaza, config, squireTracker, attackTimer, client);
    }

    @Override
    public boolean performAction() {
        if (config.earlyBank() && Inventory.getCount(item -> item.hasAction(strings[3])) <= 1) {
            plugin.setBankOnStart(true);
            return false;
        }

        if (Combat.getCurrentHealth() > config.eatAt()) {
            return false;
        }

        Item food = Inventory.getFirst(item -> item.hasAction(strings[2]));
        if(food == null){
            Log.error(strings[0]);
            plugin.setBankOnStart(true);
            return false;
        }

        food.interact(strings[1]);

        sleep(3);
        return true;
    }
    // Base64-decodes data, then XORs each char with the repeating key
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;

        for(int i = 0; i < length; ++i) {
            char c = dataChars[i];
            c ^= keyChars[index % keyChars.length];
            decoded.append(c);
            ++index;
        }
        return String.valueOf(decoded);
    }
    private static void initStrings(){
        strings = new String[4];
        strings[0] = decryptDes("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decryptDigestKey("", "");
        strings[3] = decryptDes("", "");

    }
    // Decrypts Base64 data with DES, keyed by the first 8 bytes of the digest of secretKey
    private static String decryptDes(String data, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    // Decrypts Base64 data keyed by the full digest of secretKey
    private static String decryptDigestKey(String data, String secretKey){
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
