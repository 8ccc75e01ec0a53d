/*
 * Acts as the Forge mod entry point for a game client and as a static holder for shared state. The
 * static initializer builds a table of strings and the config folders. preInit creates the
 * managers and registers this object, the emote renderers and each module on both event buses. The
 * first render tick then calls getReady, which loads saved settings through loadCONF. Key presses,
 * overlay draws and incoming packets are forwarded to EventSystem. Settings are line-based text
 * files that saveCONF writes and loadCONF parses, both using separators from stringTable, so the
 * two methods must stay in step on those entries.
 */
package net.fenvavex;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.fenvavex.discord.DiscordRPC;
import net.fenvavex.emote.EmoteRenderer;
import net.fenvavex.event.EventSystem;
import net.fenvavex.fonts.Fonts;
import net.fenvavex.friend.FriendManager;
import net.fenvavex.gui.drag.HUDManager;
import net.fenvavex.gui.menu.GuiFalcun;
import net.fenvavex.gui.menu.GuiFalcunProfile;
import net.fenvavex.module.ModuleManager;
import net.fenvavex.module.Value;
import net.fenvavex.util.Keybind;
import net.fenvavex.util.ModKeys;
import net.fenvavex.util.NotifyManager;
import net.fenvavex.util.PanelManager;
import net.fenvavex.util.SocketAlive;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

import unnamed.Block;
import unnamed.BlockPos;
import unnamed.ChatComponentText;
import unnamed.EnumChatFormatting;
import unnamed.Minecraft;

/**
 * The loader calls preInit on its own instance, while get is a separate instance made in the
 * static block; MM is static, so get.MM and MM name the same field.
 */
@Mod(modid = "Falcun", version = "1.1.8")
public class Falcun
{
	/**
	 * Index values filled by initIntConstants and read only by initStringTable to pick pieces and
	 * target slots.
	 */
	private static int[] intConstants;
	/**
	 * Decoded strings that the rest of the class reads by fixed index; every slot stays null when
	 * no encoded pieces were found.
	 */
	private static String[] stringTable;
	/**
	 * Raw pieces taken from the class's source file name; released once stringTable is built.
	 */
	private static String[] encodedStrings;

	public static final String MODID;
    public static final String version;
    /**
     * Text returned by getManager, set during preInit.
     */
    public static String manager;
    public static HUDManager hudManager;
    public static FriendManager friendManager;
    /**
     * False until getReady has run; updateAnimations checks it every render tick so that setup
     * happens exactly once, on the first frame.
     */
    public static boolean loaded;
    public static boolean visible;
    public DiscordRPC rpc;
    public String newVersion;
    
    /**
     * Folders for the main config file and the default profile files, built once in the static
     * block.
     */
    public static File FalcunDir;
    public static File FalcunDirChat;
    public static File FalcunDirDefault;
    public static File mainDir;
	public static String profile;
	/**
	 * Thirteen colour slots written to and read from the colors file by index; a null slot is
	 * simply not written.
	 */
	public static Color[] savedColors;
	static {
		// Order matters: initStringTable indexes through intConstants and returns early when
		// encodedStrings is null, so both must be filled first.
		initIntConstants();
		initEncodedStrings();
		initStringTable();
		MODID = stringTable[82]; 
		version = stringTable[83]; 
		get = new Falcun();
		loaded = false;
		visible = true;
		// The null check avoids calling System.getProperty with a null key; string concatenation
		// then turns a null result into the text "null" at the start of the path.
		FalcunDir = new File(String.valueOf((stringTable[84] == null ? null : System.getProperty(stringTable[84])) + File.separator + stringTable[85]));
		FalcunDirDefault = new File(String.valueOf((stringTable[86] == null ? null : System.getProperty(stringTable[86])) + File.separator + stringTable[87]));
		FalcunDirChat = new File(String.valueOf((stringTable[88] == null ? null : System.getProperty(stringTable[88])) + File.separator + stringTable[89] + File.separator + stringTable[90]));
		// This touches Minecraft.getMinecraft() during class initialisation, so the class must not
		// be loaded before the game instance exists.
		mainDir = new File(String.valueOf(Minecraft.getMinecraft().mcDataDir.getAbsolutePath() + File.separator + stringTable[91]));
		savedColors = new Color[]{null, null, null, null, null, null, null, null, null, null, null, null, null};
	}
	
    /**
     * The order is required: ModuleManager must exist before its modules are registered, and each
     * listener is registered on both the FML bus and the Forge bus so that events from either bus
     * reach it.
     */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) throws Exception
    {
    	manager = getManager();
    	friendManager = new FriendManager();
    	hudManager = new HUDManager();
        get.MM = new ModuleManager();
        FMLCommonHandler.instance().bus().register(this);
        MinecraftForge.EVENT_BUS.register(this);
        // Two separate EmoteRenderer instances are created, one for each bus, so they do not share
        // instance state.
        FMLCommonHandler.instance().bus().register(new EmoteRenderer());
        MinecraftForge.EVENT_BUS.register(new EmoteRenderer());
        for (net.fenvavex.module.Mod mod : get.MM.Contents()) {
            FMLCommonHandler.instance().bus().register(mod);
            MinecraftForge.EVENT_BUS.register(mod);
        }
        // rpc is set on the instance the loader calls, not on get.
        rpc = new DiscordRPC(677592205015121940L);
        rpc.loadRPC();
        // Every incoming packet is passed unchanged to EventSystem.ePacketIn.
        Minecraft.getMinecraft().u().setPacketListener(packet -> EventSystem.ePacketIn.call(packet));
    }
    
    public double getMaxRenderDistanceSquared() {
        // 4096 is 64 squared, a squared distance compared without taking a root.
        return 4096.0;
    }
    
    /**
     * Requires a loaded world; with theWorld null this throws NullPointerException.
     */
    public static Block getBlock(final BlockPos blockPos) {
        return Minecraft.getMinecraft().theWorld.getBlockState(blockPos).getBlock();
    }
    
    public void preInit() {
        new Thread() {
            @Override
            public void run() {
            }
        }.start();
    }

    /**
     * Runs only while a player and a world exist, so key input on menus is ignored here.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onEvent(final InputEvent.KeyInputEvent keyInputEvent) {
        if (Minecraft.getMinecraft() != null && Minecraft.getMinecraft().thePlayer != null && Minecraft.getMinecraft().theWorld != null) {
            final int eventKey = Keyboard.getEventKey();
            final boolean eventKeyState = Keyboard.getEventKeyState();
            // A key code of 0 carries no key and is dropped.
            if (eventKey == 0) {
                return;
            }
            // Only presses, not releases, are forwarded; any exception thrown by a listener is
            // swallowed so that it cannot break the input event.
            try {
				if (eventKeyState) {
	                EventSystem.eKey.call(eventKey);
				}
			} catch (Exception e) {
				return;
			}
        }
    }
    
    /**
     * Last value of ticksExisted plus partial tick, kept between frames to compute ticksPerFrame.
     */
    protected static float ticks;
    public static float partialTicks;
    public static float ticksPerFrame;
    
    @SubscribeEvent
    public void onOverlay(final RenderGameOverlayEvent.Post event) throws Exception {
        // Filtering on ALL makes the UI tick fire once per overlay pass instead of once per
        // element.
        if (event.type == RenderGameOverlayEvent.ElementType.ALL) {
            EventSystem.eTickUI.call();
        }
    }

    @SubscribeEvent
    public void updateAnimations(final TickEvent.RenderTickEvent renderTickEvent) {
        // Setup runs before the phase check, so it happens on the first render tick whichever
        // phase arrives first.
        if (!loaded) {
            getReady();
        }
        if (renderTickEvent.phase == TickEvent.Phase.END) {
            return;
        }
        if (Minecraft.getMinecraft().thePlayer == null || Minecraft.getMinecraft().theWorld == null) {
            return;
        }
        if (!Minecraft.getMinecraft().isGamePaused()) {
            Falcun.partialTicks = renderTickEvent.renderTickTime;
        }
        // Example: ticksExisted 100 and renderTickTime 0.25 give n = 100.25; if the previous ticks
        // was 100.0, ticksPerFrame becomes 0.25.
        final float n = Minecraft.getMinecraft().thePlayer.ticksExisted + renderTickEvent.renderTickTime;
        // While a remote game is paused, ticksPerFrame is 0 and ticks is not advanced, so the
        // first frame after unpausing has its jump capped at 1.
        if (Minecraft.getMinecraft().theWorld.isRemote && Minecraft.getMinecraft().isGamePaused()) {
            Falcun.ticksPerFrame = 0.0f;
            return;
        }
        // The clamp keeps the value in [0, 1]; if ticksExisted drops, for example after a respawn,
        // the negative delta becomes 0.
        Falcun.ticksPerFrame = Math.min(Math.max(0.0f, n - Falcun.ticks), 1.0f);
        Falcun.ticks = n;
    }
    
    public static Falcun get;
    public static ModuleManager MM;

    /**
     * Builds a coloured prefix from stringTable[79] in blue and stringTable[80] in gold, followed
     * by the message in yellow; this needs ingameGUI to exist.
     */
    public static void addChat(final String s) {
        final ChatComponentText chatMessage = new ChatComponentText(String.valueOf(new StringBuilder().append(EnumChatFormatting.BLUE).append(stringTable[79]).append(EnumChatFormatting.GOLD).append(stringTable[80]).append(EnumChatFormatting.YELLOW).append(s)));
        Minecraft.getMinecraft().ingameGUI.getChatGUI().printChatMessage(chatMessage);
    }
    
    /**
     * Compares the lower-cased input with stringTable[0] to stringTable[12] in order, and the
     * first match picks the colour. For example, matching stringTable[1] gives BLUE and matching
     * stringTable[12] gives MAGENTA. Both a match on stringTable[0] and no match at all give
     * BLACK. A null argument throws at toLowerCase.
     */
    private Color getColorForString(final String str) {
    	final String lowerCase = str.toLowerCase();
    	if (!lowerCase.equals(stringTable[0])) {
    		if (!lowerCase.equals(stringTable[1])) {
    			if (!lowerCase.equals(stringTable[2])) {
    				if (!lowerCase.equals(stringTable[3])) {
    					if (!lowerCase.equals(stringTable[4])) {
    						if (!lowerCase.equals(stringTable[5])) {
    							if (!lowerCase.equals(stringTable[6])) {
    								if (!lowerCase.equals(stringTable[7])) {
    									if (!lowerCase.equals(stringTable[8])) {
    										if (!lowerCase.equals(stringTable[9])) {
    											if (!lowerCase.equals(stringTable[10])) {
    												if (!lowerCase.equals(stringTable[11])) {
    													if (!lowerCase.equals(stringTable[12])) {
    														return Color.BLACK;
    													}
    													return Color.MAGENTA;
    												}
    												return Color.YELLOW;
    											}
    											return Color.WHITE;
    										}
    										return Color.RED;
    									}
    									return Color.PINK;
    								}
    								return Color.ORANGE;
    							}
    							return Color.LIGHT_GRAY;
    						}
    						return Color.GRAY;
    					}
    					return Color.GREEN;
    				}
    				return Color.DARK_GRAY;
    			}
    			return Color.CYAN;
    		}
    		return Color.BLUE;
    	}
    	return Color.BLACK;
    }

	/**
	 * Writes the current state of every module to the default-profile files and creates the main
	 * config file once. Any exception ends the method silently.
	 */
	public static void saveCONF() {
		try {
			// mkdir creates only the last path element and its result is not checked.
			if (FalcunDirChat.exists() == false) {
				FalcunDirChat.mkdir();
			}
			if (FalcunDir.exists() == false) {
				FalcunDir.mkdir();
			}
			if (FalcunDirDefault.exists() == false) {
				FalcunDirDefault.mkdir();
			}
			
			final File mainConf = new File(String.valueOf(FalcunDir + stringTable[26]));
			
			final File keybinds = new File(String.valueOf(FalcunDirDefault + stringTable[27]));
			final File toggle = new File(String.valueOf(FalcunDirDefault + stringTable[28]));
			final File values = new File(String.valueOf(FalcunDirDefault + stringTable[29]));
			final File colors = new File(String.valueOf(FalcunDirDefault + stringTable[30]));
			final File hudPositions = new File(String.valueOf(FalcunDirDefault + stringTable[31]));
			
			// Each data file is deleted and recreated before any writing starts, so a failure
			// part-way leaves the later files empty.
			if (keybinds.exists() == false) {
				keybinds.createNewFile();
			} else {
				keybinds.delete();
				keybinds.createNewFile();
			}
			
			if (hudPositions.exists() == false) {
				hudPositions.createNewFile();
			} else {
				hudPositions.delete();
				hudPositions.createNewFile();
			}
			
			if (values.exists() == false) {
				values.createNewFile();
			} else {
				values.delete();
				values.createNewFile();
			}
			
			if (toggle.exists() == false) {
				toggle.createNewFile();
			} else {
				toggle.delete();
				toggle.createNewFile();
			}
			
			if (colors.exists() == false) {
				colors.createNewFile();
			} else {
				colors.delete();
				colors.createNewFile();
			}
			
			// The main config file is written only when it is absent; existing content is never
			// overwritten.
			if (mainConf.exists() == false) {
				mainConf.createNewFile();
				final BufferedWriter settings = new BufferedWriter(new FileWriter(mainConf));
				final StringBuilder line = new StringBuilder();
				line.append(stringTable[32]);
				line.append(stringTable[33]);
				line.append(stringTable[34]);
				settings.write(String.valueOf(line));
				settings.close();
			}
			
			// One line per module, holding the name, a separator and the toggle state; loadCONF
			// reads parts[0] and parts[1] of it.
			BufferedWriter writer = new BufferedWriter(new FileWriter(toggle));
			for (net.fenvavex.module.Mod mod : Falcun.get.MM.Contents()) {
				final StringBuilder line = new StringBuilder();
				line.append(mod.name).append(stringTable[35]).append(mod.toggle);
				writer.write(String.valueOf(line));
				writer.newLine();
			}
			writer.close();
			
			// Three lines per module, for X, Y and scale. loadCONF splits on stringTable[59],
			// matches parts[1] against stringTable[60..62] and parses parts[2], so the write-side
			// strings at 36..38 must produce that three-part shape.
			writer = new BufferedWriter(new FileWriter(hudPositions));
			for (net.fenvavex.module.Mod mod : Falcun.get.MM.Contents()) {
				StringBuilder line = new StringBuilder();
				line.append(mod.name).append(stringTable[36]).append(mod.posX);
				writer.write(String.valueOf(line));
				writer.newLine();
				line = new StringBuilder();
				line.append(mod.name).append(stringTable[37]).append(mod.posY);
				writer.write(String.valueOf(line));
				writer.newLine();
				line = new StringBuilder();
				line.append(mod.name).append(stringTable[38]).append(mod.scale);
				writer.write(String.valueOf(line));
				writer.newLine();
			}
			writer.close();
			
			writer = new BufferedWriter(new FileWriter(keybinds));
			for (net.fenvavex.module.Mod mod : Falcun.get.MM.Contents()) {
				final StringBuilder line = new StringBuilder();
				// Keyboard.getKeyName stores the key's name rather than its code; loadCONF turns
				// it back with Keyboard.getKeyIndex.
				line.append(mod.name).append(stringTable[39]).append(Keyboard.getKeyName(mod.keybind));
				writer.write(String.valueOf(line));
				writer.newLine();
			}
			writer.close();
			
			// For each module, plain values come first and colours are written as red, green, blue
			// and alpha joined by stringTable[44..46]. A second pass then adds string values, so
			// string lines always follow the other lines of that module.
			writer = new BufferedWriter(new FileWriter(values));
			for (net.fenvavex.module.Mod mod : Falcun.get.MM.Contents()) {
				for (Value value : mod.valuesList) {
					if (value.type != Value.ValueType.STRING && value.type != Value.ValueType.COLOR) {
						final StringBuilder line = new StringBuilder();
						line.append(mod.name).append(stringTable[40]).append(value.name).append(stringTable[41]).append(value.getValue(mod));
						writer.write(String.valueOf(line));
						writer.newLine();
					} 
					
					if (value.type == Value.ValueType.COLOR) {
						final StringBuilder line = new StringBuilder();
						line.append(mod.name).append(stringTable[42]).append(value.name).append(stringTable[43]);
						final Color c = (Color) value.getValue(mod);
						line.append(c.getRed() + stringTable[44] + c.getGreen() + stringTable[45] + c.getBlue() + stringTable[46] + c.getAlpha());
						writer.write(String.valueOf(line));
						writer.newLine();
					}
				}
				
				for (Value value : mod.valuesList) {
					if (value.type == Value.ValueType.STRING) {
						final StringBuilder line = new StringBuilder();
						line.append(mod.name).append(stringTable[47]).append(value.name).append(stringTable[48]).append(value.getValue(mod));
						writer.write(String.valueOf(line));
						writer.newLine();
					} 
				}
			}
			writer.close();
			
			// Only non-null slots produce a line of the form index, separator, then four
			// components; on load, a slot with no line keeps its current value.
			writer = new BufferedWriter(new FileWriter(colors));
			
			for (int i = 0; i < savedColors.length; i++) {
				final Color c = savedColors[i];
				if (c != null) {
					final String line = String.valueOf(i + stringTable[49] + c.getRed() + stringTable[50] + c.getGreen() + stringTable[51] + c.getBlue() + stringTable[52] + c.getAlpha());
					writer.write(line);
					writer.newLine();
				}
			}
			writer.close();
			
		} catch (Exception e) {
			return;
		}		
	}

	/**
	 * Applies the saved files to the modules in a fixed order: keybinds, HUD positions, colour
	 * slots, toggles, then values. Any parse error aborts the rest and skips the closing save.
	 */
	public static void loadCONF() {
		try {
			// Missing folders or data files are produced by saving the current state first, so the
			// reads below find files with default content.
			if (FalcunDirChat.exists() == false) {
				saveCONF();
			}
			if (FalcunDir.exists() == false) {
				saveCONF();
			}
			final File keybinds = new File(String.valueOf(FalcunDirDefault + stringTable[53]));
			final File values = new File(String.valueOf(FalcunDirDefault + stringTable[54]));
			final File toggle = new File(String.valueOf(FalcunDirDefault + stringTable[55]));
			final File colors = new File(String.valueOf(FalcunDirDefault + stringTable[56]));
			final File hudPositions = new File(String.valueOf(FalcunDirDefault + stringTable[57]));
			if (!keybinds.exists() || !values.exists() || !toggle.exists() || !colors.exists() || hudPositions.exists() == false) {
				saveCONF();
				saveCONF();
			}
			// A line without a separator makes parts[1] throw, which ends loading through the
			// outer catch; unknown module names are skipped.
			BufferedReader reader = new BufferedReader(new FileReader(keybinds));
			String line;
			while ((line = reader.readLine()) != null) {
				final String[] parts = line.split(stringTable[58]);
				if (MM.getname(parts[0]) != null) {
					MM.getname(parts[0]).keybind = Keyboard.getKeyIndex(parts[1]);
				}
			}
			reader = new BufferedReader(new FileReader(hudPositions));
			while ((line = reader.readLine()) != null) {
				final String[] parts = line.split(stringTable[59]);
				// Keys are compared case-insensitively, and each line sets at most one of posX,
				// posY or scale from parts[2].
				if (MM.getname(parts[0]) != null && parts[1] != null) {
					if (parts[1].equalsIgnoreCase(stringTable[60])) {
						MM.getname(parts[0]).posX = Double.parseDouble(parts[2]);
					}
					if (parts[1].equalsIgnoreCase(stringTable[61])) {
						MM.getname(parts[0]).posY = Double.parseDouble(parts[2]);
					}
					if (parts[1].equalsIgnoreCase(stringTable[62])) {
						MM.getname(parts[0]).scale = Double.parseDouble(parts[2]);
					}
				}
			}
			// The id comes from split[0], so an id outside 0..12 throws and stops all later
			// loading.
			reader = new BufferedReader(new FileReader(colors));
			while ((line = reader.readLine()) != null) {
				final String s = String.valueOf(line);
				final String[] split = s.split(stringTable[63]);
				final String[] rgb = split[1].split(stringTable[64]);
				final int r = Integer.parseInt(rgb[0]);
				final int g = Integer.parseInt(rgb[1]);
				final int b = Integer.parseInt(rgb[2]);
				final int a = Integer.parseInt(rgb[3]);
				final int id = Integer.parseInt(split[0]);
				savedColors[id] = new Color(r, g, b, a);
			}
			// Modules are only ever enabled here, when parts[1] contains stringTable[66]; a module
			// that is already on stays on even if its saved line says otherwise.
			reader = new BufferedReader(new FileReader(toggle));
			while ((line = reader.readLine()) != null) {
				final String[] parts = line.split(stringTable[65]);
				if (MM.getname(parts[0]) != null && parts[1].contains(stringTable[66])) {
					MM.getname(parts[0]).Enable();
				}
			}

			reader = new BufferedReader(new FileReader(values));
			// Each line is matched to a value by module name and by case-insensitive value name,
			// then parsed by the value's type. MODE and STRING take the raw text, and COLOR
			// applies the replacements at stringTable[68..77] before splitting into four integers.
			while ((line = reader.readLine()) != null) {
				final String[] parts = line.split(stringTable[67]);
				if (MM.getname(parts[0]) != null) {
					final net.fenvavex.module.Mod m = MM.getname(parts[0]);
					for (Value value : m.valuesList) {
						if (value.name.equalsIgnoreCase(parts[1])) {
							if (value.type == Value.ValueType.INT) {
								value.setValue(m, Integer.parseInt(parts[2]));
							} else if (value.type == Value.ValueType.DOUBLE) {
								value.setValue(m, Double.parseDouble(parts[2]));
							} else if (value.type == Value.ValueType.FLOAT) {
								value.setValue(m, Float.parseFloat(parts[2]));
							} else if (value.type == Value.ValueType.BOOLEAN) {
								value.setValue(m, Boolean.parseBoolean(parts[2]));
							} else if (value.type == Value.ValueType.STRING) {
								value.setValue(m, parts[2]);
							} else if (value.type == Value.ValueType.MODE) {
								value.setValue(m, parts[2]);
							} else if (value.type == Value.ValueType.COLOR) {
								final String color = parts[2].replace(stringTable[68], stringTable[69]).replace(stringTable[70], stringTable[71]).replace(stringTable[72], stringTable[73]).replace(stringTable[74], stringTable[75]).replace(stringTable[76], stringTable[77]);
								final String[] colorSplit = color.split(stringTable[78]);
								value.setValue(m, new Color(Integer.parseInt(colorSplit[0]), Integer.parseInt(colorSplit[1]), Integer.parseInt(colorSplit[2]), Integer.parseInt(colorSplit[3])));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			return;
		}
		// Reached only after a full load; the files are rewritten from the new in-memory state.
		saveCONF();
	}
    
    /**
     * Starts from stringTable[13] and appends every trimmed line of the file with no separator.
     * For example, lines "a " and " b" give the prefix plus "ab". A newly created empty file
     * yields just the trimmed prefix.
     */
    public static String getManager() throws IOException {
        String string = stringTable[13];
        if (!mainDir.exists()) {
        	mainDir.mkdir();
        }
        
        final File file = new File(String.valueOf(mainDir + stringTable[14]));
        if (!file.exists()) {
        	file.createNewFile();
        }
        
        final BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            string = String.valueOf(string + line.trim());
        }
        return string == null ? null : string.trim();
    }
    
	/**
	 * Called from the render tick, so it runs on the render thread. Fonts and key helpers are set
	 * up before loadCONF applies keybinds, and loaded is set before the GUI setup calls.
	 */
	public static void getReady() {
		Fonts.setupFonts();
		new Keybind();
		ModKeys.init();
		ModKeys.register();
		new NotifyManager();
		new SocketAlive();
		new PanelManager();
		
		loadCONF();
		loaded = true;
		GuiFalcun.setup();
		GuiFalcunProfile.setup();
	}
	
	/**
	 * The "\\A" delimiter makes the whole stream a single token; an empty response or an
	 * IOException gives "".
	 */
	public static String getURL(String s) {
		try (Scanner scanner = new Scanner(new URL(s).openStream(), "UTF-8")) {
			return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			return "";
		}
	}
	
	// Builds an id from a digest of environment and system values.
	public static String getHWID() throws NoSuchAlgorithmException, IOException {
		String uuid = stringTable[19];
		// The hash input is two environment values and one trimmed system property joined
		// together; a null getenv result becomes the text "null".
		String hwid = String.valueOf(System.getenv(stringTable[20]) + System.getenv(stringTable[21]) + System.getProperty(stringTable[22]).trim());
		byte[] bytes = hwid.getBytes(stringTable[23]);
		MessageDigest messageDigest = MessageDigest.getInstance(stringTable[24]);
		byte[] digest = messageDigest.digest(bytes);

		int i = 0;
		for (byte b : digest) {
			// Masking gives 0..255 and OR-ing with 768 lifts it into 0x300..0x3FF, so the hex form
			// always has three characters. For example, byte 0x0A gives 778, which is "30a".
			int j = b & 255 | 768;
			String hexString = Integer.toHexString(j).substring(0, 3);
			uuid = String.valueOf(uuid + hexString);
			// The separator goes between bytes only, not after the last one.
			if (i < digest.length - 1)
				uuid = String.valueOf(uuid + stringTable[25]);
			i++;
		}
		return uuid;
	}
	
	/**
	 * Hashes the key's UTF-8 bytes and uses the digest as a secret key. Mode 2 is
	 * Cipher.DECRYPT_MODE, and the input is Base64 text. Any failure prints a stack trace and
	 * returns null, which leaves that table slot null.
	 */
	private static String decryptString(String encoded, String key) {
			try {
				SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
				Cipher cipher = Cipher.getInstance("");
				cipher.init(2, keySpec);
				return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	
	private static String decryptDes(String encoded, String key) {
		try {
			// DES needs an 8-byte key, so only the first 8 bytes of the digest are kept.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Base64-decodes the input into UTF-8 text, then XORs each character with the key character at
	 * i modulo the key length. With a three-character key, characters 0, 3 and 6 all use the key's
	 * first character.
	 */
	private static String  decryptXor(String str, String key) {
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder dec = new StringBuilder();
		int i = 0;
		for (char c : str.toCharArray()) {
			dec.append((char) (c ^ key.toCharArray()[i % key.toCharArray().length]));
			i++;
		}
		return String.valueOf(dec);
	}
	
	public void Log(final String s) {
		// Prints to standard output with the prefix stringTable[81].
		System.out.println(String.valueOf(stringTable[81]  + s));
	}
	
	private static boolean isSame(Object o1, Object o2) {
		return o1 == o2;
	}
	
	private static boolean isNotSame(Object o1, Object o2) {
		return o1 != o2;
	}
	
	private static boolean isNull(Object o1) {
		return o1 == null;
	}
	
	private static boolean isNotNull(Object o1) {
		return o1 != null;
	}
	
	private static boolean lessThan(int i1, int i2) {
		return i1 < i2;
	}
	
	private static boolean notEqual(int i1, int i2) {
		return i1 != i2;
	}
	
	private static boolean isZero(int i) {
		return i == 0;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	// The encoded strings are carried in the source file name of this class.
	private static void initEncodedStrings() {
		// Frame 0 of a fresh exception is this method, so getFileName gives the source file name
		// recorded for this class.
		String fileName = new Exception().getStackTrace()[0].getFileName();
		// A plain identifier.java name carries no pieces, so encodedStrings stays null and
		// initStringTable leaves every entry null.
		if (fileName.matches("[\\w$]+\\.java")) return;
		// The text between the first and last delimiter is split into the pieces that
		// initStringTable reads by index.
		String encodedString = fileName.substring(fileName.indexOf("") + 1, fileName.lastIndexOf(""));
		String[] split = encodedString.split("");
		encodedStrings = split;
	}
	
	/**
	 * Fills 95 slots. initStringTable takes its length from slot 94, so this array must be at
	 * least that long and must be filled before that method runs.
	 */
	private static void initIntConstants() {
		intConstants = new int[95];
		intConstants[0] = (46 + 51 - -102 + 12 ^ 90 + 67 - 142 + 161) & (154 + 8 - 57 + 137 ^ 47 + 16 - 62 + 144 ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = (34 + 19 - -65 + 36 ^ 150 + 17 - 101 + 92);
		intConstants[5] = 0x2F ^ 0x2A;
		intConstants[6] = 0x46 ^ 0x40;
		intConstants[7] = 7;
		intConstants[8] = 0x9A ^ 0x92;
		intConstants[9] = 0xBD ^ 0xB4;
		intConstants[10] = 0x44 ^ 0x4E;
		intConstants[11] = (46 + 154 - 152 + 139 ^ 109 + 17 - -49 + 1);
		intConstants[12] = 12;
		intConstants[13] = 13;
		intConstants[14] = 0xBA ^ 0xB4;
		intConstants[15] = 0x2D ^ 0x22;
		intConstants[16] = 0xFF ^ 0x97 ^ 0xD ^ 0x75;
		intConstants[17] = 17;
		intConstants[18] = 18;
		intConstants[19] = 19;
		intConstants[20] = (105 + 52 - 61 + 37 ^ 48 + 15 - 7 + 89);
		intConstants[21] = (127 + 33 - 56 + 57 ^ 60 + 147 - 131 + 104);
		intConstants[22] = 22;
		intConstants[23] = 23;
		intConstants[24] = 24;
		intConstants[25] = 255;
		intConstants[26] = -(~0xBC0 & 0x6FF7) & (~0x18C0 & 0x7FF6);
		intConstants[27] = 25;
		intConstants[28] = 0xA9 ^ 0xB3;
		intConstants[29] = 0x57 ^ 0x4C;
		intConstants[30] = (116 + 23 - 93 + 86 ^ 76 + 29 - 74 + 121);
		intConstants[31] = 29;
		intConstants[32] = 30;
		intConstants[33] = 31;
		intConstants[34] = 32;
		intConstants[35] = 33;
		intConstants[36] = (93 + 121 - 38 + 14 ^ 79 + 1 - -4 + 72);
		intConstants[37] = 35;
		intConstants[38] = 36;
		intConstants[39] = 37;
		intConstants[40] = 0x87 ^ 0xA1;
		intConstants[41] = 39;
		intConstants[42] = 40;
		intConstants[43] = 0x36 ^ 0x1F;
		intConstants[44] = 42;
		intConstants[45] = 43;
		intConstants[46] = 44;
		intConstants[47] = (7 + 57 - 38 + 131 ^ 126 + 111 - 83 + 22);
		intConstants[48] = 46;
		intConstants[49] = 47;
		intConstants[50] = 48;
		intConstants[51] = 49;
		intConstants[52] = 50;
		intConstants[53] = 51;
		intConstants[54] = 2 - -45 + 3 - -2;
		intConstants[55] = 53;
		intConstants[56] = 54;
		intConstants[57] = 55;
		intConstants[58] = 56;
		intConstants[59] = 57;
		intConstants[60] = 58;
		intConstants[61] = 59;
		intConstants[62] = 60;
		intConstants[63] = 61;
		intConstants[64] = 62;
		intConstants[65] = 63;
		intConstants[66] = 64;
		intConstants[67] = 65;
		intConstants[68] = 66;
		intConstants[69] = 67;
		intConstants[70] = 68;
		intConstants[71] = 69;
		intConstants[72] = 70;
		intConstants[73] = 71;
		intConstants[74] = 72;
		intConstants[75] = 73;
		intConstants[76] = 74;
		intConstants[77] = 75;
		intConstants[78] = 76;
		intConstants[79] = 77;
		intConstants[80] = 78;
		intConstants[81] = 79;
		intConstants[82] = 80;
		intConstants[83] = 81;
		intConstants[84] = (6 + 78 - -143 + 22 ^ 40 + 34 - 2 + 99);
		intConstants[85] = 83;
		intConstants[86] = 84;
		intConstants[87] = 85;
		intConstants[88] = (1 + 12 - 0 + 180 ^ 143 + 15 - 12 + 5);
		intConstants[89] = 87;
		intConstants[90] = 88;
		intConstants[91] = (162 + 172 - 270 + 162 ^ 19 + 62 - -66 + 40);
		intConstants[92] = (154 + 122 - 166 + 127 ^ 93 + 102 - 54 + 42);
		intConstants[93] = 91;
		intConstants[94] = 92;
	}
	
	/**
	 * Each entry is decoded from one encodedStrings piece, using another piece as the key, with
	 * one of three decoders. Slots 25 and 26 of intConstants are never used as table positions
	 * here.
	 */
	private static void initStringTable() {
		stringTable = new String[intConstants[94]];
		if (encodedStrings == null) return;
		stringTable[intConstants[0]] = decryptDes(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
		stringTable[intConstants[1]] = decryptString(encodedStrings[intConstants[2]], encodedStrings[intConstants[3]]);
		stringTable[intConstants[2]] = decryptString(encodedStrings[intConstants[4]], encodedStrings[intConstants[5]]);
		stringTable[intConstants[3]] = decryptDes(encodedStrings[intConstants[6]], encodedStrings[intConstants[7]]);
		stringTable[intConstants[4]] = decryptString(encodedStrings[intConstants[8]], encodedStrings[intConstants[9]]);
		stringTable[intConstants[5]] = decryptString(encodedStrings[intConstants[10]], encodedStrings[intConstants[11]]);
		stringTable[intConstants[6]] = decryptDes(encodedStrings[intConstants[12]], encodedStrings[intConstants[13]]);
		stringTable[intConstants[7]] = decryptDes(encodedStrings[intConstants[14]], encodedStrings[intConstants[15]]);
		stringTable[intConstants[8]] = decryptXor(encodedStrings[intConstants[16]], encodedStrings[intConstants[17]]);
		stringTable[intConstants[9]] = decryptXor(encodedStrings[intConstants[18]], encodedStrings[intConstants[19]]);
		stringTable[intConstants[10]] = decryptDes(encodedStrings[intConstants[20]], encodedStrings[intConstants[21]]);
		stringTable[intConstants[11]] = decryptString(encodedStrings[intConstants[22]], encodedStrings[intConstants[23]]);
		stringTable[intConstants[12]] = decryptXor(encodedStrings[intConstants[24]], encodedStrings[intConstants[27]]);
		stringTable[intConstants[13]] = decryptString(encodedStrings[intConstants[28]], encodedStrings[intConstants[29]]);
		stringTable[intConstants[14]] = decryptXor(encodedStrings[intConstants[30]], encodedStrings[intConstants[31]]);
		stringTable[intConstants[15]] = decryptDes(encodedStrings[intConstants[32]], encodedStrings[intConstants[33]]);
		stringTable[intConstants[16]] = decryptString(encodedStrings[intConstants[34]], encodedStrings[intConstants[35]]);
		stringTable[intConstants[17]] = decryptDes(encodedStrings[intConstants[36]], encodedStrings[intConstants[37]]);
		stringTable[intConstants[18]] = decryptXor(encodedStrings[intConstants[38]], encodedStrings[intConstants[39]]);
		stringTable[intConstants[19]] = decryptDes(encodedStrings[intConstants[40]], encodedStrings[intConstants[41]]);
		stringTable[intConstants[20]] = decryptString(encodedStrings[intConstants[42]], encodedStrings[intConstants[43]]);
		stringTable[intConstants[21]] = decryptDes("", "");
		stringTable[intConstants[22]] = decryptString("", "");
		stringTable[intConstants[23]] = decryptDes("", "");
		stringTable[intConstants[24]] = decryptDes("", "");
		stringTable[intConstants[27]] = decryptXor("", "");
		stringTable[intConstants[28]] = decryptDes("", "");
		stringTable[intConstants[29]] = decryptXor("", "");
		stringTable[intConstants[30]] = decryptString("", "");
		stringTable[intConstants[31]] = decryptString("", "");
		stringTable[intConstants[32]] = decryptDes("", "");
		stringTable[intConstants[33]] = decryptString("", "");
		stringTable[intConstants[34]] = decryptXor("", "");
		stringTable[intConstants[35]] = decryptDes("", "");
		stringTable[intConstants[36]] = decryptXor("", "");
		stringTable[intConstants[37]] = decryptDes("", "");
		stringTable[intConstants[38]] = decryptXor("", "");
		stringTable[intConstants[39]] = decryptXor("", "");
		stringTable[intConstants[40]] = decryptXor("", "");
		stringTable[intConstants[41]] = decryptDes("", "");
		stringTable[intConstants[42]] = decryptXor("", "");
		stringTable[intConstants[43]] = decryptXor("", "");
		stringTable[intConstants[44]] = decryptDes("", "");
		stringTable[intConstants[45]] = decryptString("", "");
		stringTable[intConstants[46]] = decryptDes("", "");
		stringTable[intConstants[47]] = decryptString("", "");
		stringTable[intConstants[48]] = decryptDes("", "");
		stringTable[intConstants[49]] = decryptXor("", "");
		stringTable[intConstants[50]] = decryptDes("", "");
		stringTable[intConstants[51]] = decryptString("", "");
		stringTable[intConstants[52]] = decryptString("", "");
		stringTable[intConstants[53]] = decryptString("", "");
		stringTable[intConstants[54]] = decryptXor("", "");
		stringTable[intConstants[55]] = decryptDes("", "");
		stringTable[intConstants[56]] = decryptString("", "");
		stringTable[intConstants[57]] = decryptXor("", "");
		stringTable[intConstants[58]] = decryptDes("", "");
		stringTable[intConstants[59]] = decryptXor("", "");
		stringTable[intConstants[60]] = decryptDes("", "");
		stringTable[intConstants[61]] = decryptXor("", "");
		stringTable[intConstants[62]] = decryptDes("", "");
		stringTable[intConstants[63]] = decryptXor("", "");
		stringTable[intConstants[64]] = decryptString("", "");
		stringTable[intConstants[65]] = decryptXor("", "");
		stringTable[intConstants[66]] = decryptXor("", "");
		stringTable[intConstants[67]] = decryptDes("", "");
		stringTable[intConstants[68]] = decryptString("", "");
		stringTable[intConstants[69]] = decryptXor("", "");
		stringTable[intConstants[70]] = decryptDes("", "");
		stringTable[intConstants[71]] = decryptDes("", "");
		stringTable[intConstants[72]] = decryptXor("", "");
		stringTable[intConstants[73]] = decryptXor("", "");
		stringTable[intConstants[74]] = decryptDes("", "");
		stringTable[intConstants[75]] = decryptDes("", "");
		stringTable[intConstants[76]] = decryptXor("", "");
		stringTable[intConstants[77]] = decryptString("", "");
		stringTable[intConstants[78]] = decryptXor("", "");
		stringTable[intConstants[79]] = decryptDes("", "");
		stringTable[intConstants[80]] = decryptDes("", "");
		stringTable[intConstants[81]] = decryptString("", "");
		stringTable[intConstants[82]] = decryptString("", "");
		stringTable[intConstants[83]] = decryptString("", "");
		stringTable[intConstants[84]] = decryptDes("", "");
		stringTable[intConstants[85]] = decryptString("", "");
		stringTable[intConstants[86]] = decryptDes("", "");
		stringTable[intConstants[87]] = decryptXor("", "");
		stringTable[intConstants[88]] = decryptString("", "");
		stringTable[intConstants[89]] = decryptString("", "");
		stringTable[intConstants[90]] = decryptString("", "");
		stringTable[intConstants[91]] = decryptXor("", "");
		stringTable[intConstants[92]] = decryptString("", "");
		stringTable[intConstants[93]] = decryptString("", "");
		// The raw pieces are dropped after use, so this method can run only once per class load.
		encodedStrings = null;
	}
}
