package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss",
        priority = 4000,
        blocking = true)
public class AttackBossTask extends PellazaTask {
    private static String[] strings;
    private static final int widgetBaseId;
    private List<Widget> widgets = new ArrayList<>();

    static {
        initStrings();
        widgetBaseId = 0x34140fb & ~(0x40f0);
    }

    @Inject
    protected AttackBossTask(final SquirePellaza plugin, final SquirePellazaConfig config, final PellazaSquireTracker tracker, final AttackTimer attackTimer, final Client client) {
        super(plugin, config, tracker, attackTimer, client);
    }

    @Override
    public boolean performAction() {
        if (!fightStarted) {
            return false;
        }

        if (!localPlayer.getWorldLocation().equals(anchorTile) && !localPlayer.getWorldLocation().equals(attackTile) && !localPlayer.getWorldLocation().equals(standTile)) {
            return false;
        }

        Actor interacting = Players.getLocal().getInteracting();
        boolean attacking = interacting != null && interacting.hasAction(s -> strings[0].equals(s));

        if (attacking) {
            return false;
        }

        if (target.getWorldArea().getMeleeTiles(client).contains(localPlayer.getWorldLocation())) {
            target.interact(strings[1]);
            return true;
        }

        return false;
    }
    private static void initStrings() {
        strings = new String[2];
        strings[0] = decodeXor("", "");
        strings[1] = decodeXor("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return output.toString();
    }
}
