// Stand-in for the host client (not the project's code): the one mutable world that the plugin reads and acts on.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.account.LocalPlayer;

public class Client
{
	public int tick;
	public boolean instance;
	public int hp = 99;
	public int prayer = 99;
	public int runEnergy = 100;
	public int specEnergy = 100;
	public boolean runOn;
	public boolean stamina;
	public boolean specOn;
	public boolean thrall;
	public boolean bankOpen;
	public boolean dialogOpen;
	public boolean dialogOptions;
	public LocalPlayer.AccountType account = LocalPlayer.AccountType.NORMAL;
	public final Player player = new Player();
	public WorldPoint destination;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final ItemContainer equipment = new ItemContainer();
	public final List<Item> bank = new ArrayList<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Integer, Widget> widgets = new HashMap<>();
	public final List<Projectile> projectiles = new ArrayList<>();
	public final Map<Integer, EnumComposition> enums = new HashMap<>();
	public final Map<Integer, Integer> attackSpeeds = new HashMap<>();
	public final Map<String, BankLoadout> loadouts = new HashMap<>();
	public final Map<String, EquipmentSetup> setups = new HashMap<>();
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public final List<String> actions = new ArrayList<>();

	public void log(String action)
	{
		actions.add(action);
	}

	public int distanceTo(WorldPoint point)
	{
		WorldPoint me = player.getWorldLocation();
		return point.plane != me.plane ? Integer.MAX_VALUE : Math.max(Math.abs(point.x - me.x), Math.abs(point.y - me.y));
	}

	public <T> T nearest(List<T> all, Function<T, WorldPoint> where, Predicate<T> filter)
	{
		return all.stream().sorted(Comparator.comparingInt(t -> distanceTo(where.apply(t)))).filter(filter).findFirst().orElse(null);
	}

	public int getTickCount()
	{
		return tick;
	}

	public boolean isInInstancedRegion()
	{
		return instance;
	}

	public Player getLocalPlayer()
	{
		return player;
	}

	// the regions that the 104 x 104 tiles of the scene around the player touch
	public int[] getMapRegions()
	{
		WorldPoint at = player.getWorldLocation();
		return IntStream.rangeClosed((at.x - 52) >> 6, (at.x + 51) >> 6)
				.flatMap(x -> IntStream.rangeClosed((at.y - 52) >> 6, (at.y + 51) >> 6).map(y -> x << 8 | y))
				.toArray();
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	/**
	 * The id is ignored and the equipment is always returned, unlike RuneLite, which gives the
	 * container for the given id, or null if that container is not loaded.
	 */
	public ItemContainer getItemContainer(InventoryID id)
	{
		return equipment;
	}

	public Widget getWidget(int id)
	{
		return widgets.get(id);
	}

	/**
	 * An unknown id gets a new empty enum, which is kept for later calls, whereas RuneLite loads
	 * the enum from the game cache.
	 */
	public EnumComposition getEnum(int id)
	{
		return enums.computeIfAbsent(id, key -> new EnumComposition());
	}
}
