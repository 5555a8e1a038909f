package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

@TaskDesc(name = "Clicking Spores",
        priority = 6000,
        blocking = true)
public class ClickSporesTask extends PellazaTask {
    private static int[] constants;
    private static String[] strings;
    private List<Widget> widgets = new ArrayList<>();
    private static final int widgetBaseId;

    static {
        initConstants();
        widgetBaseId = 0x34143df & ~(0x43d4);
    }

    @Inject
    protected ClickSporesTask(SquirePellaza plugin, SquirePellazaConfig config, PellazaSquireTracker tracker, AttackTimer attackTimer, Client client) {
        super(plugin, config, tracker, attackTimer, client);
    }

    @Override
    public boolean performAction() {
        int amount = constants[0];
        widgets.clear();

        // collect the visible spore widgets below the base id
        for (int i = 0; i < constants[1]; i++) {
            Widget marker = client.getWidget(widgetBaseId - i);
            if (marker == null) {
                continue;
            }

            if (!marker.isVisible()) {
                continue;
            }

            amount++;
            widgets.add(marker);
        }

        if (amount == 0) {
            return false;
        }

        Collections.shuffle(widgets);
        for (int i = 0; i < 2; i++) {
            if (widgets.size() == 0) {
                return false;
            }

            Widget marker = widgets.get(0);
            if (marker == null) {
                continue;
            }

            if (!marker.isVisible()) {
                continue;
            }

            marker.interact(strings[0]);
            widgets.remove(0);
        }

        return true;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 0x76 ^ 0x70;
        constants[2] = 0x72 ^ 0x70;
        constants[3] = 0x10 ^ 0x11;
        constants[4] = 0x34143df & ~0x43d4;
        strings = new String[constants[3]];
        strings[constants[0]] = decryptBlowfish("", "");
    }

    // Blowfish key is the full digest of encryptionKey
    private static String decryptBlowfish(final String encryptedString, final String encryptionKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
