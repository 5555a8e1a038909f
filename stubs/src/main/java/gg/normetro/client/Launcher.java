// Stand-in for the host client (not the project's code): enables the plugin as the host does, then plays a scenario file.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Entity;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.InteractingChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.client.Static;

public class Launcher
{
	public final Client client = new Client();
	public final ConfigManager configManager = new ConfigManager();
	public final EventBus eventBus = new EventBus();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquirePellaza plugin = new SquirePellaza();
	private int printed;

	public Launcher() throws Exception
	{
		Static.setClient(client);
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ItemManager.class).asEagerSingleton();
		});
		parent.createChildInjector(binder -> binder.bind(SquirePellaza.class).toInstance(plugin), plugin);
		start();
	}

	public static void main(String[] args) throws Exception
	{
		Launcher host = new Launcher();
		List<String> lines = Files.readAllLines(Paths.get(args[0]));
		for (int i = 0; i < lines.size(); i++)
		{
			try
			{
				host.run(lines.get(i));
			}
			catch (Exception e)
			{
				System.out.println("line " + (i + 1) + " not read: " + lines.get(i) + " (" + e + ")");
			}
		}
	}

	public void start() throws Exception
	{
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stop() throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}

	public void tick()
	{
		client.tick++;
		if (client.destination != null)
		{
			client.player.tile = client.destination;
			client.destination = null;
			client.player.moving = false;
		}
		eventBus.post(new GameTick());
		System.out.println("tick " + client.tick + " task: " + plugin.getManager().getCurrentTask());
		client.actions.subList(printed, client.actions.size()).forEach(action -> System.out.println("  " + action));
		printed = client.actions.size();
	}

	// one scenario line; the word null stands for a missing name or action, "" for an empty one
	public void run(String line) throws Exception
	{
		String[] t = line.trim().split("\\s+");
		switch (t[0].startsWith("#") ? "" : t[0])
		{
			case "":
				break;
			case "set":
				Field field = Arrays.stream(new Object[]{client, client.player}).map(Object::getClass)
						.flatMap(type -> Arrays.stream(type.getFields())).filter(f -> f.getName().equals(t[1])).findFirst().orElseThrow();
				field.set(field.getDeclaringClass().isInstance(client) ? client : client.player, ConfigManager.convert(t[2], field.getType()));
				break;
			case "player":
				client.player.tile = new WorldPoint(num(t[1]), num(t[2]), t.length > 3 ? num(t[3]) : 0);
				client.destination = null;
				break;
			case "npc":
				NPC npc = place(new NPC(), t, 6);
				npc.size = num(t[5]);
				client.npcs.add(npc);
				eventBus.post(new NpcSpawned(npc));
				break;
			case "despawn":
				client.npcs.removeIf(each -> each.id == num(t[1]));
				break;
			case "object":
				client.objects.add(place(new TileObject(), t, 5));
				break;
			case "ground":
				client.groundItems.add(place(new TileItem(), t, 5));
				break;
			case "item":
				client.inventory.add(named(new Item(), t, 3));
				break;
			case "equip":
				client.equipment.items[EquipmentInventorySlot.valueOf(t[1]).getSlotIdx()] = named(new Item(), Arrays.copyOfRange(t, 1, t.length), 3);
				break;
			case "bank":
				Item stack = named(new Item(), t, 4);
				stack.quantity = num(t[3]);
				client.bank.add(stack);
				break;
			case "varbit":
				client.varbits.put(num(t[1]), num(t[2]));
				break;
			case "varp":
				client.varps.put(num(t[1]), num(t[2]));
				break;
			case "widget":
				client.widgets.put(num(t[1]), new Widget(num(t[1]), Boolean.parseBoolean(t[2])));
				break;
			case "projectile":
				client.projectiles.add(new Projectile(num(t[1]), num(t[2])));
				break;
			case "enum":
				client.getEnum(num(t[1])).values.put(num(t[2]), num(t[3]));
				break;
			case "stats":
				client.attackSpeeds.put(num(t[1]), num(t[2]));
				break;
			case "setup":
				EquipmentSetup setup = new EquipmentSetup(t[1]);
				for (int i = 2; i < t.length; i++)
				{
					String[] slot = t[i].split("=");
					setup.slots.put(EquipmentInventorySlot.valueOf(slot[0]), num(slot[1]));
				}
				client.setups.put(t[1], setup);
				break;
			case "loadout":
				BankLoadout loadout = new BankLoadout(client.setups.get(t[2]));
				Arrays.stream(t, 3, t.length).forEach(id -> loadout.items.add(num(id)));
				client.loadouts.put(t[1], loadout);
				break;
			case "config":
				configManager.setConfiguration(SquirePellazaConfig.class.getAnnotation(ConfigGroup.class).value(), t[1], t[2]);
				break;
			case "chat":
				eventBus.post(new ChatMessage(ChatMessageType.valueOf(t[1]), line.trim().split("\\s+", 3)[2]));
				break;
			case "target":
				Actor source = actor(t[1]);
				source.interacting = actor(t[2]);
				eventBus.post(new InteractingChanged(source, source.interacting));
				break;
			case "tick":
				for (int i = t.length > 1 ? num(t[1]) : 1; i > 0; i--)
				{
					tick();
				}
				break;
			case "mark":
				plugin.addArea(new WorldArea(new WorldPoint(num(t[1]), num(t[2]), 0), new WorldPoint(num(t[3]), num(t[4]), 0)));
				break;
			case "draw":
				draw(t[1]);
				break;
			case "start":
				start();
				break;
			case "stop":
				stop();
				break;
			default:
				throw new IllegalArgumentException("no such command");
		}
	}

	public BufferedImage draw(String file) throws Exception
	{
		BufferedImage image = new BufferedImage(Perspective.CANVAS_WIDTH, Perspective.CANVAS_HEIGHT, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(40, 50, 30));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		for (Overlay overlay : new ArrayList<>(overlayManager.overlays))
		{
			Graphics2D layer = (Graphics2D) graphics.create();
			if (overlay.getPosition() != OverlayPosition.DYNAMIC)
			{
				layer.translate(10, 10);
			}
			try
			{
				overlay.render(layer);
			}
			catch (RuntimeException e)
			{
				Log.error("overlay " + overlay.getClass().getSimpleName(), e);
			}
			layer.dispose();
		}
		ImageIO.write(image, "png", new File(file));
		System.out.println("drew " + overlayManager.overlays.size() + " overlays to " + file);
		return image;
	}

	private Actor actor(String who)
	{
		if (who.equals("none"))
		{
			return null;
		}
		return who.equals("player") ? client.player : client.npcs.stream().filter(npc -> npc.id == num(who)).findFirst().orElseThrow();
	}

	private <E extends Entity> E place(E entity, String[] t, int actionsFrom)
	{
		named(entity, t, actionsFrom);
		entity.tile = new WorldPoint(num(t[3]), num(t[4]), client.player.tile.plane);
		return entity;
	}

	// id at t[1], name at t[2], actions from the given index
	private static <E extends Entity> E named(E entity, String[] t, int actionsFrom)
	{
		entity.id = num(t[1]);
		entity.name = value(t[2]);
		Arrays.stream(t, Math.min(actionsFrom, t.length), t.length).forEach(action -> entity.actions.add(value(action)));
		return entity;
	}

	private static String value(String word)
	{
		return word.equals("null") ? null : word.equals("\"\"") ? "" : word;
	}

	private static int num(String word)
	{
		return Integer.parseInt(word);
	}
}
