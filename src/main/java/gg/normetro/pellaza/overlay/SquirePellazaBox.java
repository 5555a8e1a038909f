package gg.normetro.pellaza.overlay;

import com.google.inject.Inject;

import app.squire.pellaza.tracker.PellazaSquireTracker;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquirePellazaBox extends OverlayPanel
{
    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;
    private final TaskManager taskManager;

    private PellazaSquireTracker taskListener;

    public double getRatePerHour(int quantity)
    {
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        if (!duration.isZero())
        {
            return (double) quantity * Duration.ofHours(1).toMillis() / duration.toMillis();
        }
        else
        {
            return 0;
        }
    }

    public long getRatePerHourLong(int quantity)
    {
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        if (!duration.isZero())
        {
            return (int) ((double) quantity * Duration.ofHours(1).toMillis() / duration.toMillis());
        }
        else
        {
            return 0;
        }
    }

    @Inject
    public SquirePellazaBox(final SquirePellaza plugin, final SquirePellazaConfig config, PellazaSquireTracker taskListener)
    {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.taskListener = taskListener;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    private static final String TITLE = decryptDefault("", "");

    private static final String RUN_TIME_LABEL = decryptDes("", "");

    private static final String STAGE_LABEL = decryptDefault("", "");

    private static final String STAGE_FORMAT = decryptDefault("", "");

    private static final String TASK_LABEL = decodeXor("", "");

    private static final String WAITING_LABEL = decryptDefault("", "");

    private static String decryptDefault(String encryptedText, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedData, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, 8); // DES requires a 64-bit key
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char ch : encrypted.toCharArray()) {
            decrypted.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }

    @Override
    public Dimension render(final Graphics2D graphics)
    {
        if (plugin.isPaintDisabled()) {
            return null;
        }
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(TITLE).build());

        panelComponent.setPreferredSize(new Dimension(193 + 20, 0));

        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder().left(RUN_TIME_LABEL).right(Time.format(duration)).build());

        int stage = plugin.getStage();
        double ratePerHour = getRatePerHour(stage);

        panelComponent.getChildren().add(LineComponent.builder().left(STAGE_LABEL).right(String.format(STAGE_FORMAT, stage, ratePerHour)).build());

        panelComponent.getChildren().add(LineComponent.builder().left(TASK_LABEL).right(taskManager.getCurrentTask()).build());

        panelComponent.getChildren().add(LineComponent.builder().right(plugin.isFinished()+"").left(plugin.isBankOnStart()+"").build());

        panelComponent.getChildren().add(LineComponent.builder().left(WAITING_LABEL).right(String.valueOf(plugin.isWaiting())).build());

        return super.render(graphics);
    }
}
