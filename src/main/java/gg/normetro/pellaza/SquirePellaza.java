package gg.normetro.pellaza;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.squire.pellaza.tracker.SpecGearTask;
import app.squire.pellaza.tracker.LootingTask;
import app.squire.pellaza.tracker.PrayerFlickTask;
import app.squire.pellaza.tracker.UseThrallTask;
import app.squire.pellaza.tracker.DeathItemsTask;
import app.squire.pellaza.tracker.FairyRingBankTask;
import app.squire.pellaza.tracker.WalkToPellazaTask;
import app.squire.pellaza.tracker.AttackTimer;
import app.squire.pellaza.tracker.PellazaSquireTracker;
import app.squire.pellaza.tracker.PellazaOverlay;
import app.squire.pellaza.tracker.ToggleRunTask;
import app.squire.pellaza.tracker.StaminaTask;
import app.squire.pellaza.tracker.StartFightTask;
import app.squire.pellaza.tracker.WalkToBankTask;
import app.squire.pellaza.tracker.PathToBossTask;
import app.squire.pellaza.tracker.WithdrawItemsTask;
import app.squire.pellaza.tracker.AttackBossTask;
import app.squire.pellaza.tracker.ClickSporesTask;
import app.squire.pellaza.tracker.DodgeAxeTask;
import app.squire.pellaza.tracker.DrinkBoostTask;
import app.squire.pellaza.tracker.DrinkPrayerTask;
import app.squire.pellaza.tracker.EatFoodTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Pellaza", description = "Squire Pellaza", enabledByDefault = false, tags = {"pellaza", "dt2", "desert", "treasure"})
public class SquirePellaza extends SquirePlugin {
    // Decrypted once at class load; matched against incoming chat messages
    private static final String TRIGGER_TEXT = decryptBlowfish("", "");

    int stage;
    boolean enabled = true;
    boolean bankOnStart = false;
    @Inject
    private PellazaOverlay infoOverlay;
    @Inject
    private SquirePellazaBox overlay;
    @Inject
    private SquirePellazaConfig config;

    @Inject
    private OverlayManager overlayManager;
    @Inject
    private EventBus eventBus;

    @Inject
    private AttackTimer attackTimer;
    @Inject
    private PellazaSquireTracker taskListener;

    List<WorldPoint> points = new ArrayList<>();
    boolean waiting = false;

    public int getStage() {
        return stage;
    }

    public PellazaSquireTracker getTaskListener() {
        return taskListener;
    }

    public boolean isBankOnStart() {
        return bankOnStart;
    }

    boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setBankOnStart(boolean bankOnStart) {
        this.bankOnStart = bankOnStart;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void onStart() {
        eventBus.register(taskListener);
        taskListener.reset();
        eventBus.register(attackTimer);
        attackTimer.reset();
        overlayManager.add(overlay);
        overlayManager.add(infoOverlay);
        this.stage = 0;
        bankOnStart = config.bankOnStart();
        waiting = false;
    }

    @Override
    protected void onStop() {
        eventBus.unregister(taskListener);
        eventBus.unregister(attackTimer);
        overlayManager.remove(overlay);
        overlayManager.remove(infoOverlay);
    }

    public AttackTimer getAttackTimer() {
        return attackTimer;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                WalkToBankTask.class,
                PathToBossTask.class,
                WithdrawItemsTask.class,
                PathToBossTask.class,
                SpecGearTask.class,
                ClickSporesTask.class,
                DodgeAxeTask.class,
                AttackBossTask.class,
                UseThrallTask.class,
                StartFightTask.class,
                PrayerFlickTask.class,
                EatFoodTask.class,
                LootingTask.class,
                StaminaTask.class,
                DrinkBoostTask.class,
                DrinkPrayerTask.class,
                ToggleRunTask.class,
                DeathItemsTask.class,
                FairyRingBankTask.class,
                WalkToPellazaTask.class
        };
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged event) {

    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {

        final boolean matches = event.getMessage().contains(TRIGGER_TEXT);
        if (matches) {
            this.setWaiting(true);
            taskListener.reset();
        }
    }

    @Provides
    SquirePellazaConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquirePellazaConfig.class);
    }

    public List<WorldPoint> getPoints() {
        return points;
    }

    public void clearPoints() {
        points.clear();
    }

    public void setAreas(List<WorldArea> areas) {
        points.clear();
        for (WorldArea area : areas) {
            points.addAll(area.toWorldPointList());
        }
    }

    public void removeArea(WorldArea area) {
        area.toWorldPointList().forEach(point -> {
            if (points.contains(point))
                points.remove(point);
        });
    }

    public void removePoints(List<WorldPoint> toRemove) {
        toRemove.forEach(point -> {
            if (points.contains(point))
                points.remove(point);
        });
    }

    public void addAreas(List<WorldArea> areas) {
        for (WorldArea area : areas) {
            this.points.addAll(area.toWorldPointList());
        }
    }

    public void addArea(WorldArea area) {
        this.points.addAll(area.toWorldPointList());
    }

    public void addPoints(List<WorldPoint> points) {
        this.points.addAll(points);
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void advanceStage() {
        this.stage += 1;
    }

    private final HashSet<Prayer> prayers = new HashSet<>();

    public HashSet<Prayer> getPrayers() {
        return prayers;
    }

    private static String decryptBlowfish(String encryptedText, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
