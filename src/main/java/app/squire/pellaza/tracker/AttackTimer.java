package app.squire.pellaza.tracker;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.InteractingChanged;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemStats;

@Singleton
public class AttackTimer {
    private static int[] constants;
    private static String[] lookupStrings;
    public AttackState state;
    @Inject
    private Client client;
    @Inject
    private ItemManager itemManager;
    public int countdown;
    public int savedSpeed;
    final int baseTicks;
    private final int cycleLength;
    private final int tickDelay;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        AttackTimer.lookupStrings = new String[AttackTimer.constants[1]];
        AttackTimer.lookupStrings[AttackTimer.constants[0]] = xorDecode("", "");
        AttackTimer.lookupStrings[AttackTimer.constants[6]] = xorDecode("", "");
        AttackTimer.lookupStrings[AttackTimer.constants[2]] = decrypt("", "");
    }

    @Inject
    public AttackTimer() {
        this.baseTicks = AttackTimer.constants[0];
        this.cycleLength = AttackTimer.constants[1];
        this.tickDelay = AttackTimer.constants[2];
        this.savedSpeed = AttackTimer.constants[0];
        this.countdown = AttackTimer.constants[0];
        this.state = AttackState.NOT_ATTACKING;
    }

    public void reset() {
        this.countdown = AttackTimer.constants[0];
    }

    public int getRemainingTicks() {
        return AttackTimer.constants[6] + this.countdown;
    }

    private ItemStats getEquippedWeaponStats() {
        return this.getItemStats(this.client.getItemContainer(InventoryID.EQUIPMENT), EquipmentInventorySlot.WEAPON.getSlotIdx());
    }

    private ItemStats getItemStats(final ItemContainer container, final int slot) {
        final Item item = container.getItem(slot);
        ItemStats itemStats;
        if (isNotNull(item)) {
            itemStats = this.itemManager.getItemStats(item.getId(), AttackTimer.constants[0] != 0);
        }
        else {
            itemStats = null;
        }
        return itemStats;
    }

    private CombatStyle getCombatStyle() {
        final int current = this.client.getVarpValue(AttackTimer.constants[3]);
        final CombatStyle[] styles = StyleTable.forWeaponType(this.client.getVarbitValue(AttackTimer.constants[4])).getCombatStyles();
        if (isLessThan(current, styles.length)) {
            return styles[current];
        }
        return CombatStyle.ACCURATE;
    }

    private int computeAttackSpeed() {
        final ItemStats weaponStats = this.getEquippedWeaponStats();
        if (isNull(weaponStats)) {
            return AttackTimer.constants[5];
        }
        int baseSpeed = weaponStats.getEquipment().getAspeed();
        // The ranged style at this index attacks one tick faster
        if (isSame(this.getCombatStyle(), CombatStyle.RANGING) && isEqual(this.client.getVarpValue(AttackTimer.constants[3]), AttackTimer.constants[6])) {
            --baseSpeed;
        }
        return baseSpeed;
    }

    private void triggerAttack() {
        this.state = AttackState.DELAYED;
        this.countdown = this.computeAttackSpeed();
        this.savedSpeed = this.countdown;
    }

    private boolean isPlayerAnimating() {
        int n;
        if (isNotNull(AnimationIds.find(this.client.getLocalPlayer().getAnimation()))) {
            n = AttackTimer.constants[6];
        }
        else {
            n = AttackTimer.constants[0];
        }
        return (n & 0x1) != 0x0;
    }

    @Subscribe
    public void onInteractingChanged(final InteractingChanged event) {
        final Actor source = event.getSource();
        final Actor target = event.getTarget();
        if (isNonZero(source.equals(this.client.getLocalPlayer()) ? 1 : 0) && isNonZero((target instanceof NPC) ? 1 : 0)) {
            switch (this.state) {
                case NOT_ATTACKING: {
                    if (isNonZero(this.isPlayerAnimating() ? 1 : 0)) {
                        this.triggerAttack();
                        return;
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(priority = 2.1474836E9f)
    public void onGameTick(final GameTick event) {
        final boolean isAnimating = this.isPlayerAnimating();
        switch (this.state) {
            case NOT_ATTACKING: {
                if (isNonZero(isAnimating ? 1 : 0)) {
                    this.triggerAttack();
                    break;
                }
                break;
            }
            default: {
                break;
            }
            case DELAYED: {
                if (isNonPositive(this.countdown)) {
                    if (isNonZero(isAnimating ? 1 : 0)) {
                        this.triggerAttack();
                        break;
                    }
                    this.state = AttackState.NOT_ATTACKING;
                    break;
                }
                break;
            }
        }
        this.countdown -= AttackTimer.constants[6];
    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        if (isNotSame(event.getType(), ChatMessageType.SPAM)) {
            return;
        }
        final String msg = event.getMessage();
        if (isZero(msg.startsWith(AttackTimer.lookupStrings[AttackTimer.constants[0]]) ? 1 : 0) && isZero(msg.startsWith(AttackTimer.lookupStrings[AttackTimer.constants[6]]) ? 1 : 0)) {
            return;
        }
        int boostTicks;
        if (isNonZero(msg.toLowerCase().contains(AttackTimer.lookupStrings[AttackTimer.constants[2]]) ? 1 : 0)) {
            boostTicks = AttackTimer.constants[2];
        }
        else {
            boostTicks = AttackTimer.constants[1];
        }
        if (isSame(this.state, AttackState.DELAYED)) {
            this.countdown += boostTicks;
        }
    }

    public int getSavedSpeed() {
        return this.savedSpeed;
    }

    private static void initConstants() {
        (AttackTimer.constants = new int[7])[0] = ((0x26 ^ 0x71 ^ (0x28 ^ 0x75)) & (0x55 ^ 0x2F ^ (0x50 ^ 0x20) ^ -" ".length()));
        AttackTimer.constants[1] = "   ".length();
        AttackTimer.constants[2] = "  ".length();
        AttackTimer.constants[3] = (0x3D ^ 0x16);
        AttackTimer.constants[4] = (-(~0x324 & 0x772F) & (~0x10 & 0x757F));
        AttackTimer.constants[5] = (40 + 137 - 149 + 154 ^ 38 + 63 - -76 + 1);
        AttackTimer.constants[6] = " ".length();
    }

    private static String xorDecode(final String encodedWord, final String key) {
        final String decodedWord = new String(Base64.getDecoder().decode(encodedWord.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decodedString = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int i = AttackTimer.constants[0];
        for (final char decodedChar : decodedWord.toCharArray()) {
            decodedString.append((char)(decodedChar ^ keyChars[i % keyChars.length]));
            ++i;
        }
        return String.valueOf(decodedString);
    }

    private static String decrypt(final String strToDecrypt, final String secret) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            final SecretKeySpec secretKey = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(AttackTimer.constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
}
