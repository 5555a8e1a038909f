package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging Axe",
        priority = 5000,
        blocking = true)
public class DodgeAxeTask extends PellazaTask {
    private boolean returning = false;

    @Inject
    protected DodgeAxeTask(final SquirePellaza plugin, final SquirePellazaConfig config, final PellazaSquireTracker tracker, final AttackTimer attackTimer, final Client client) {
        super(plugin, config, tracker, attackTimer, client);
    }

    @Override
    public boolean performAction() {
        int gameTick = Static.getClient().getTickCount();
        // drop entries scheduled before the current tick
        context.getActions().removeIf(act -> act.getTick() < gameTick);
        if (context.getActions().size() > 0 && context.getActions().get(0).tick == gameTick) {
            TileMarker mark = context.getActions().get(0);
            returning = mark.returning;

            if (mark.destination == 0) {
                Movement.setDestination(attackTile);
            }

            if (mark.destination == 1) {
                Movement.setDestination(standTile);
            }

            context.getActions().remove(0);
            return true;
        }

        if (localPlayer.getWorldLocation().equals(anchorTile)) {
            returning = false;
            return false;
        }

        if (!returning && attackTimer.getRemainingTicks() < 2) {
            return false;
        }
        
        Movement.setDestination(anchorTile);
        return true;
    }
}
