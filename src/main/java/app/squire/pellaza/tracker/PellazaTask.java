package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class PellazaTask extends Task {
    private static int[] constants;
    private static String[] lookupStrings;
    protected final SquirePellaza plugin;
    protected final SquirePellazaConfig config;
    protected final PellazaSquireTracker context;
    protected final AttackTimer attackTimer;
    protected final Client client;
    protected static WorldPoint nearestTile;
    protected static WorldPoint anchorTile;
    protected static WorldPoint attackTile;
    protected static WorldPoint standTile;
    protected Player localPlayer;
    protected NPC target;
    protected boolean fightStarted;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    protected PellazaTask(final SquirePellaza plugin, final SquirePellazaConfig config, final PellazaSquireTracker context, final AttackTimer attackTimer, final Client client) {
        this.plugin = plugin;
        this.config = config;
        this.context = context;
        this.attackTimer = attackTimer;
        this.client = client;
    }

    private static void initStrings() {
        PellazaTask.lookupStrings = new String[PellazaTask.constants[1]];
        PellazaTask.lookupStrings[PellazaTask.constants[0]] = decrypt("", "");
    }

    protected WorldPoint computeStandTile() {
        return PellazaTask.anchorTile.dx(PellazaTask.constants[1]).dy(PellazaTask.constants[5]);
    }

    protected WorldPoint computeAnchorTile() {
        return PellazaTask.nearestTile.dx(PellazaTask.constants[4]);
    }

    protected WorldPoint computeAttackTile() {
        return PellazaTask.anchorTile.dx(PellazaTask.constants[1]).dy(PellazaTask.constants[2]);
    }

    @Override
    public boolean run() {
        if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return PellazaTask.constants[0] != 0;
        }
        PellazaTask.nearestTile = this.findNearestTile();
        PellazaTask.anchorTile = this.computeAnchorTile();
        PellazaTask.attackTile = this.computeAttackTile();
        PellazaTask.standTile = this.computeStandTile();
        this.localPlayer = Players.getLocal();
        if (isNull(this.localPlayer)) {
            return PellazaTask.constants[0] != 0;
        }
        this.fightStarted = (PellazaTask.constants[0] != 0);
        final String[] names = new String[PellazaTask.constants[1]];
        names[PellazaTask.constants[0]] = PellazaTask.lookupStrings[PellazaTask.constants[0]];
        this.target = NPCs.getNearest(names);
        if (isNull(this.target)) {
            return PellazaTask.constants[0] != 0;
        }
        final int[] filterIds = new int[PellazaTask.constants[2]];
        filterIds[PellazaTask.constants[0]] = ConfigStrings.fightObjectId;
        filterIds[PellazaTask.constants[1]] = ConfigStrings.fightObjectAltId;
        // The fight has started when one of these objects is present or the boss is interacting with something
        if (!isNull(TileObjects.getNearest(filterIds)) || isNotNull(this.target.getInteracting())) {
            this.fightStarted = (PellazaTask.constants[1] != 0);
        }
        return this.performAction();
    }

    protected WorldPoint findNearestTile() {
        final int[] ids = new int[PellazaTask.constants[1]];
        ids[PellazaTask.constants[0]] = ConfigStrings.anchorObjectId;
        TileObject object = TileObjects.getNearest(ids);
        if (isNull(object)) {
            return new WorldPoint(PellazaTask.constants[0], PellazaTask.constants[0], PellazaTask.constants[0]);
        }
        return object.getWorldLocation().dx(PellazaTask.constants[2]).dy(PellazaTask.constants[3]);
    }

    public abstract boolean performAction();

    private static void initConstants() {
        (PellazaTask.constants = new int[6])[0] = ((0x21 ^ 0x73) & ~(0x6D ^ 0x3F));
        PellazaTask.constants[1] = " ".length();
        PellazaTask.constants[2] = "  ".length();
        PellazaTask.constants[3] = (0xB6 ^ 0xB3);
        PellazaTask.constants[4] = -(3 + 126 - -35 + 12 ^ 54 + 40 - 11 + 98);
        PellazaTask.constants[5] = -"  ".length();
    }

    private static String decrypt(final String strToDecrypt, final String secret) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            final SecretKeySpec secretKey = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(PellazaTask.constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
