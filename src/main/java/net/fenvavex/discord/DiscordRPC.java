/*
 * Publishes Discord Rich Presence for the running game through an IPC client. The constructor
 * creates the client for an application id, and loadRPC registers a listener and then connects.
 * When Discord reports ready, the listener creates the shared presence builder and sends a first
 * presence with details, state, large image and start time. setDetails and setState later edit
 * that same builder and resend it, so they must only be called after onReady has run.
 */
package net.fenvavex.discord;

import com.jagrosh.discordipc.IPCClient;
import com.jagrosh.discordipc.IPCListener;
import com.jagrosh.discordipc.entities.DiscordBuild;
import com.jagrosh.discordipc.entities.Packet;
import com.jagrosh.discordipc.entities.RichPresence;
import com.jagrosh.discordipc.entities.User;
import com.jagrosh.discordipc.exceptions.NoDiscordClientException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import unnamed.Minecraft;

public class DiscordRPC {
	
	/**
	 * Null until the listener's onReady assigns it; both setters mutate this one builder, so the
	 * image and timestamp set at ready time persist across later updates.
	 */
	private RichPresence.Builder builder;
	
	private IPCClient ipcClient;
	
	/**
	 * Sends right after changing the builder; calling this before onReady dereferences the
	 * still-null builder and throws NullPointerException.
	 */
	public void setDetails(String details) {
		builder.setDetails(details);
		ipcClient.sendRichPresence(builder.build());
	}
	
	public void setState(String state) {
		builder.setState(state);
		ipcClient.sendRichPresence(builder.build());
	}
	
	public void loadRPC() {
		this.ipcClient.setListener(new IPCListener() {
			@Override
			public void onReady(IPCClient client) {
				builder = new RichPresence.Builder();
				// The state joins the second decoded string with whatever Minecraft.A().L().c()
				// returns at ready time, so it is not refreshed afterwards unless setState is
				// called.
				builder.setDetails(decodedStrings[intConstants[0]]).setState(decodedStrings[intConstants[1]] + Minecraft.A().L().c()).setLargeImage(decodedStrings[intConstants[2]]).setStartTimestamp(OffsetDateTime.now());
				client.sendRichPresence(builder.build());
			}

			@Override
			public void onClose(IPCClient client, JSONObject json) {

			}

			@Override
			public void onDisconnect(IPCClient client, Throwable t) {

			}

			@Override
			public void onPacketSent(IPCClient client, Packet packet) {

			}

			@Override
			public void onPacketReceived(IPCClient client, Packet packet) {

			}

			@Override
			public void onActivityJoin(IPCClient client, String secret) {

			}

			@Override
			public void onActivitySpectate(IPCClient client, String secret) {

			}

			@Override
			public void onActivityJoinRequest(IPCClient client, String secret, User user) {

			}
			
			{
				// Order matters: both loaders index intConstants, and buildStrings reads
				// encodedStrings, so each step needs the field filled by the one before.
				initIntTable();
				loadStringTable();
				buildStrings();
			}
			
			private String decodedStrings[];
			
			private void buildStrings() {
				// Three slots, since intConstants[3] is 3; if no encoded data was found they stay
				// null and onReady sends null fields.
				decodedStrings = new String[intConstants[3]];
				if (encodedStrings == null) return;
				// Encoded entries come in (value, key) pairs: 0 and 1 give the details, 2 and 3
				// the state prefix, 4 and 5 the image key.
				decodedStrings[intConstants[0]] = desDecrypt(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
				decodedStrings[intConstants[1]] = desDecrypt(encodedStrings[intConstants[2]], encodedStrings[intConstants[3]]);
				decodedStrings[intConstants[2]] = xorDecode(encodedStrings[intConstants[4]], encodedStrings[intConstants[5]]);
				encodedStrings = null;
			}
			
			private String desDecrypt(String encoded, String key) {
				try {
					// DES needs an 8-byte key, so the 16-byte MD5 digest of the key text is cut to
					// its first intConstants[6] = 8 bytes.
					SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
					Cipher cipher = Cipher.getInstance("DES");
					cipher.init(intConstants[2], spec);
					return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
				} catch(Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			
			// Base64-decodes the text, then XORs each character with the key character at its
			// position modulo the key length, so key "ab" applies a, b, a, b and so on; an empty
			// key makes the modulo divide by zero and throws ArithmeticException.
			private String xorDecode(String encoded, String key) {
				encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
				StringBuilder result = new StringBuilder();
				char[] chars = key.toCharArray();
				int index = intConstants[0];
				for(char ch : encoded.toCharArray())
					result.append((char)(ch ^ chars[index++ % chars.length]));
				return String.valueOf(result);
			}
			
			// The encoded strings are carried in the class's source file name,
			// between "ä" and "ü" and separated by "ö".
			private void loadStringTable() {
				// Frame 0 is this method itself, so getFileName reports the source file name
				// recorded for the listener's class.
				String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
				// A plain identifier ending in .java carries no data, leaving encodedStrings null
				// so buildStrings stops early.
				if (fileName.matches("[\\w$]+\\.java")) return;
				encodedStrings = fileName.substring(fileName.indexOf("ä") + intConstants[1], fileName.lastIndexOf("ü")).split("ö");
			}
						
			private String encodedStrings[];
			
			private int[] intConstants;
			
			private void initIntTable() {
				intConstants = new int[7];
				intConstants[0] = 0;
				intConstants[1] = 1;
				intConstants[2] = (24 ^ 30) & ~(28 ^ 25);
				intConstants[3] = 3;
				intConstants[4] = 4;
				intConstants[5] = 5;
				intConstants[6] = 8;
			}
		});
		
				
		try {
			// connectConstants[0] is 0, so an empty DiscordBuild array is passed; if no Discord
			// client is running the exception is printed and no presence is ever sent.
			ipcClient.connect(new DiscordBuild[connectConstants[0]]);
		} catch(NoDiscordClientException e) {
			e.printStackTrace();
		}
	}
	
	public DiscordRPC(long clientId) {
		this.ipcClient = new IPCClient(clientId);
	}
	
	
	private static int connectConstants[];
	
	static {
		// Runs at class load, so connectConstants is filled before any loadRPC call reads it.
		initIntConstants();
	}
	
	private static void initIntConstants() {
		connectConstants = new int[1];
		connectConstants[0] = 0;
	}
}
