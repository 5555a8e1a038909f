/*
 * Predicts axe paths from where axe NPCs spawn relative to an anchor object, and turns them into
 * TileMarker entries due on later ticks. onNpcSpawned records one direction code per matching NPC
 * into pendingDirections. onGameTick runs last among subscribers: it reads the codes gathered
 * during the tick, adds markers and clears the list. onChatMessage runs first and, on two game
 * messages, resets all tracked state and calls into SquirePellaza. All numbers come from
 * constantTable and all message texts from stringTable, both filled once by the static block,
 * constants first.
 */
package app.squire.pellaza.tracker;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pellaza.SquirePellaza;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class PellazaSquireTracker {
    private static String[] stringTable;
    int count;
    final SquirePellaza pellaza;
    Set<Integer> trackedIds = new HashSet<>();
    private static int[] constantTable;
    /**
     * Markers are only ever added here; nothing in this class removes them except reset, so they
     * build up until a matching chat message arrives.
     */
    List<TileMarker> actions = new ArrayList<>();
    int lastTick;
    /**
     * Direction codes from axe spawns during the current tick. A code of -1 marks an offset that
     * directionOf does not know.
     */
    List<Integer> pendingDirections = new ArrayList<>();
    final Client client;

    @Inject
    public PellazaSquireTracker(SquirePellaza pellaza, Client client) {
        this.pellaza = pellaza;
        this.client = client;
    }

    // Turns the directions collected since the last tick into scheduled tile markers.
    @Subscribe(priority = -2.1474836E09f)
    public void onGameTick(GameTick tick) {
        // Prints the codes to standard output on any tick where at least one arrived.
        if (((pendingDirections.size()) > (constantTable[3]))) {
            System.out.println(pendingDirections + "");
        }
        // Markers are timed from the client's tick count: code 2 schedules one tick ahead and code
        // 6 six ticks ahead.
        int currentTick = client.getTickCount();
        // Code 2 (dx 6, dy 1) leads the first group. With codes 1 and 3 also present the marker
        // gets 0 and true, with 1 alone it gets 1 and false, and otherwise 0 and false. Example:
        // codes 2, 1 and 3 at tick 100 add TileMarker(101, 0, true).
        if (((pendingDirections.contains(constantTable[0]) ? 1 : constantTable[3]) != constantTable[3])) {
            if ((((pendingDirections.contains(constantTable[1]) ? 1 : constantTable[3]) != constantTable[3]) && ((pendingDirections.contains(constantTable[2]) ? 1 : constantTable[3]) != constantTable[3]))) {
                actions.add(new TileMarker((currentTick + constantTable[1]), constantTable[3], (constantTable[1] != 0)));
            } else if (((pendingDirections.contains(constantTable[1]) ? 1 : constantTable[3]) != constantTable[3])) {
                actions.add(new TileMarker((currentTick + constantTable[1]), constantTable[1], (constantTable[3] != 0)));
            } else {
                actions.add(new TileMarker((currentTick + constantTable[1]), constantTable[3], (constantTable[3] != 0)));
            }
        }
        // Code 6 (dx -4, dy 1) leads the second group in the same way, paired with codes 5 and 7
        // and due six ticks on. Codes 4, 8 and -1 never start a marker.
        if (((pendingDirections.contains(constantTable[4]) ? 1 : constantTable[3]) != constantTable[3])) {
            if ((((pendingDirections.contains(constantTable[5]) ? 1 : constantTable[3]) != constantTable[3]) && ((pendingDirections.contains(constantTable[6]) ? 1 : constantTable[3]) != constantTable[3]))) {
                actions.add(new TileMarker((currentTick + constantTable[4]), constantTable[3], (constantTable[1] != 0)));
            } else if (((pendingDirections.contains(constantTable[5]) ? 1 : constantTable[3]) != constantTable[3])) {
                actions.add(new TileMarker((currentTick + constantTable[4]), constantTable[1], (constantTable[3] != 0)));
            } else {
                actions.add(new TileMarker((currentTick + constantTable[4]), constantTable[3], (constantTable[3] != 0)));
            }
        }
        // Clearing here keeps each decision to the spawns seen since the previous tick.
        pendingDirections.clear();
    }

    /**
     * Compares references, which for enum constants such as ChatMessageType gives the same result
     * as equals.
     */
    private static boolean notSame(Object a, Object b) {
        return (a != b);
    }

    private static void initConstants() {
        constantTable = new int[12];
        // Values: 2, 1 and 3 come from string lengths; 0 serves as false and as the start index;
        // 6, 5, 7, -4, 4 and 8 are offsets or codes for directionOf; -1 means no match; 6099 is
        // the varbit getBossHp reads. 2 is also the cipher mode, and 8 is also the DES key length.
        constantTable[0] = "  ".length();
        constantTable[1] = " ".length();
        constantTable[2] = "   ".length();
        constantTable[3] = 0;
        constantTable[4] = 6;
        constantTable[5] = 5;
        constantTable[6] = 7;
        constantTable[7] = -4;
        constantTable[8] = 4;
        constantTable[9] = 8;
        constantTable[10] = -1;
        constantTable[11] = 6099;
    }

    private static boolean isNull(Object value) {
        return (value == null);
    }

    /**
     * Clears the markers held by SquirePellaza and every collection in this class; onChatMessage
     * calls it for both matched messages.
     */
    public void reset() {
        pellaza.clearPoints();
        trackedIds.clear();
        pendingDirections.clear();
        actions.clear();
    }

    private static String decodeXorBase64(String encoded, String key) {
        // The same repeating-key XOR as ConfigStrings.decodeXor: Base64 first, then each character
        // is XORed with the key character at its index modulo the key length.
        byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decoded, StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] repeatedKey = key.toCharArray();
        int keyIndex = constantTable[3];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = constantTable[3]; ((i) < (length)); i++) {
            char c = chars[i];
            result.append((char) (c ^ repeatedKey[keyIndex % repeatedKey.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    @Subscribe(priority = 2.1474836E09f)
    public void onChatMessage(ChatMessage message) {
        String text = message.getMessage();
        // Only game and spam messages are checked; any other type returns before the text is read.
        if (notSame(message.getType(), ChatMessageType.GAMEMESSAGE) && notSame(message.getType(), ChatMessageType.SPAM)) {
            return;
        }
        // On the first text the tracker resets, prints the second string and advances
        // SquirePellaza's stage. The next check is not an else, so a message holding both texts
        // triggers both branches.
        if (((text.contains(stringTable[constantTable[3]]) ? 1 : constantTable[3]) != constantTable[3])) {
            reset();
            System.out.println(stringTable[constantTable[1]]);
            pellaza.advanceStage();
        }
        if (((text.contains(stringTable[constantTable[0]]) ? 1 : constantTable[3]) != constantTable[3])) {
            // Sets SquirePellaza to waiting, then clears all tracked state.
            pellaza.setWaiting((constantTable[1] != 0));
            reset();
        }
    }

    private static String decryptDes(String data, String pass) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] hash = sha.digest(pass.getBytes(StandardCharsets.UTF_8));
            // constantTable[9] is 8, so the digest is cut to a key of DES size; constantTable[0],
            // 2, selects decrypt mode.
            hash = Arrays.copyOf(hash, constantTable[9]);
            SecretKeySpec keySpec = new SecretKeySpec(hash, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constantTable[0], keySpec);
            byte[] decoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] plainBytes = cipher.doFinal(decoded);
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure is printed and null is returned, and initStrings stores that null in the
            // table.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so callers see changes and can also make them.
     */
    public List<Integer> getPendingDirections() {
        return pendingDirections;
    }

    private static boolean isEqual(int a, int b) {
        return (a == b);
    }

    public int getBossHp() {
        // Reads varbit 6099 through Vars on every call; nothing is cached.
        return Vars.getBit(constantTable[11]);
    }

    public int getLastTick() {
        return lastTick;
    }

    private static void initStrings() {
        // Three slots: index 0 triggers reset and stage advance, index 1 is the text printed then,
        // and index 2 triggers waiting.
        stringTable = new String[constantTable[2]];
        stringTable[constantTable[3]] = decodeXorBase64("", "");
        stringTable[constantTable[1]] = decodeXorBase64("", "");
        stringTable[constantTable[0]] = decryptDes("", "");
    }

    // Maps an offset from the anchor tile to a direction code, or -1 when no code matches.
    private int directionOf(int dx, int dy) {
        // Offsets are anchor minus NPC position. dx 6 gives codes 3, 2 and 1 for dy 6, 1 and -4;
        // dx -4 gives 5, 6 and 7; dx 1 gives 4 and 8 for dy 6 and -4. Example: anchor (100, 50)
        // and NPC (94, 49) give dx 6, dy 1 and code 2.
        if (((isEqual(dx, constantTable[4])))) {
            if (((isEqual(dy, constantTable[4])))) return constantTable[2];
            if (((isEqual(dy, constantTable[1])))) return constantTable[0];
            if (((isEqual(dy, constantTable[7])))) return constantTable[1];
        }
        if (((isEqual(dx, constantTable[7])))) {
            if (((isEqual(dy, constantTable[4])))) return constantTable[5];
            if (((isEqual(dy, constantTable[1])))) return constantTable[4];
            if (((isEqual(dy, constantTable[7])))) return constantTable[6];
        }
        if (((isEqual(dx, constantTable[1])))) {
            if (((isEqual(dy, constantTable[4])))) return constantTable[8];
            if (((isEqual(dy, constantTable[7])))) return constantTable[9];
        }
        return constantTable[10];
    }

    static {
        // Constants must come first, because initStrings sizes and indexes its table from them and
        // the decoders read them too.
        initConstants();
        initStrings();
    }

    public Set<Integer> getTrackedIds() {
        return trackedIds;
    }

    public List<TileMarker> getActions() {
        return actions;
    }

    public int getCount() {
        return count;
    }

    @Subscribe(priority = 2.1474836E09f)
    public void onNpcSpawned(NpcSpawned spawned) {
        NPC npc = spawned.getNpc();
        // Every matching spawn adds one code, so three axes in one tick add three entries, and
        // duplicates stay in the list.
        if (isEqual(npc.getId(), ConfigStrings.axeNpcId)) {
            WorldPoint tile = findNearestObjectOrigin();
            int objX = tile.getWorldX();
            int objY = tile.getWorldY();
            int npcX = npc.getWorldX();
            int npcY = npc.getWorldY();

            int dx = objX - npcX;
            int dy = objY - npcY;

            int dir = directionOf(dx, dy);
            pendingDirections.add(dir);
        }
    }

    private WorldPoint findNearestObjectOrigin() {
        // Without an anchor the origin (0, 0, 0) is used, so the offsets become the negated NPC
        // coordinates. For real world coordinates these match no listed offset, and the code is
        // -1.
        TileObject obj = TileObjects.getNearest(ConfigStrings.anchorObjectId);
        if (isNull(obj)) {
            return new WorldPoint(constantTable[3], constantTable[3], constantTable[3]);
        }

        // The anchor tile is the object's location moved 2 in x and 5 in y.
        return obj.getWorldLocation()
                .dx(constantTable[0])
                .dy(constantTable[5]);
    }
}
