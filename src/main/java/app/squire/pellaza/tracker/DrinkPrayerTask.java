package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Drinking prayer",
        priority = 10000
)
public class DrinkPrayerTask extends Task {
    private final SquirePellazaConfig config;
    private final SquirePellaza pellaza;
    private static String[] strings;

    private final PellazaSquireTracker context;

    static {
        initStrings();
    }

    @Inject
    public DrinkPrayerTask(SquirePellaza pellaza, SquirePellazaConfig config) {
        this.pellaza = pellaza;
        this.config = config;
        this.context = pellaza.getTaskListener();
    }

    @Override
    public boolean run() {
        if (Prayers.getPoints() > config.drinkPrayerAt()) {
            return false;
        }

        Item prayer = Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[1]) || item.getName().toLowerCase().contains(strings[2]));
        if (prayer == null) {
            return false;
        }

        prayer.interact(strings[0]);
        return true;
    }

    private static void initStrings(){
        strings = new String[3];
        strings[0] = decryptDigestKey("", "");
        strings[1] = decryptDigestKey("", "");
        strings[2] = decryptDes("", "");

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
