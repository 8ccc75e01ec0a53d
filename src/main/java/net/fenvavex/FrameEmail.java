package net.fenvavex;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;

import net.fenvavex.util.SocketLogin;

import unnamed.ave;
import unnamed.bao;

/**
 * Undecorated login window. All its strings come from decodedStrings, and all its numbers,
 * including array indices, come from intTable, so the static setup must finish before any instance
 * is built.
 */
public class FrameEmail extends JFrame {

	private static String[]	encodedStrings;
	private static String	decryptDes(String task, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			// MD5 gives 16 bytes. DES takes an 8-byte key, so only the first 8 bytes are kept
			// (intTable[35] is 8).
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes,
					FrameEmail.intTable[35]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// intTable[18] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(FrameEmail.intTable[18], secretKeySpec);
			byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)));
			return new String(cipherText, StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure (bad Base64, wrong key, bad padding) returns null, and callers store
			// that null without checking.
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Base64-decodes the text, then XORs each character with the key, cycling through it. With a
	 * 3-character key, character 4 uses key character 1. An empty key throws ArithmeticException
	 * from the modulo unless the text is empty too.
	 */
	private static String	decodeXor(String task, String key) {
		task = new String(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		int k = intTable[4];
		final char[] keyChars = key.toCharArray();
		final char[] array;
		final int length = (array = task.toCharArray()).length;
		int i = intTable[4];
		while (isLessThan(i, length)) {
			final char c = array[i];
			sb.append((char)(c ^ keyChars[k % keyChars.length]));
			++k;
			++i;
		}
		return String.valueOf(sb);
	}

	private static void		initStrings() {
		// Fourteen slots, each filled from an (encoded text, key) pair of encodedStrings. For
		// example, slot 0 uses entries 0 and 1.
		decodedStrings = new String[intTable[42]];
		if (encodedStrings == null) return;
		decodedStrings[intTable[4]] = decryptDes(encodedStrings[intTable[4]], encodedStrings[intTable[5]]);
		decodedStrings[intTable[5]] = decryptBlowfish(encodedStrings[intTable[18]], encodedStrings[intTable[19]]);
		decodedStrings[intTable[18]] = decodeXor(encodedStrings[intTable[25]], encodedStrings[intTable[11]]);
		decodedStrings[intTable[19]] = decryptDes(encodedStrings[intTable[10]], encodedStrings[intTable[29]]);
		decodedStrings[intTable[25]] = decryptBlowfish(encodedStrings[intTable[35]], encodedStrings[intTable[37]]);
		decodedStrings[intTable[11]] = decryptBlowfish(encodedStrings[intTable[36]], encodedStrings[intTable[40]]);
		decodedStrings[intTable[10]] = decryptDes(encodedStrings[intTable[23]], encodedStrings[intTable[41]]);
		decodedStrings[intTable[29]] = decryptDes(encodedStrings[intTable[42]], encodedStrings[intTable[38]]);
		decodedStrings[intTable[35]] = decodeXor(encodedStrings[intTable[43]], encodedStrings[intTable[44]]);
		decodedStrings[intTable[37]] = decryptDes(encodedStrings[intTable[45]], encodedStrings[intTable[46]]);
		decodedStrings[intTable[36]] = decodeXor(encodedStrings[intTable[26]], encodedStrings[intTable[47]]);
		decodedStrings[intTable[40]] = decryptDes(encodedStrings[intTable[22]], encodedStrings[intTable[48]]);
		decodedStrings[intTable[23]] = decryptBlowfish(encodedStrings[intTable[49]], encodedStrings[intTable[50]]);
		decodedStrings[intTable[41]] = decryptBlowfish(encodedStrings[intTable[51]], encodedStrings[intTable[17]]);
		// The encoded table is released once decoded, so a second call would fail on the null
		// array.
		encodedStrings = null;
	}
	private static boolean	isLessThan(final int a, final int b) {
		return a < b;
	}
	// The encoded strings are carried in the source file name, between the marker characters.
	private static void		loadStringTable() {
		// Frame 0 is this method itself, so the file name read is the one recorded for the class
		// that declares it. If that class carries no file name, getFileName returns null and
		// initialisation fails.
		String className = new Exception().getStackTrace()[FrameEmail.intTable[4]].getFileName();
		if (className.matches("[\\w$]+\\.java")) return;
		// The +1 skips the opening marker. If the closing marker is missing, lastIndexOf returns
		// -1 and substring throws, which aborts class initialisation.
		className = className.substring(className.indexOf("ä") + FrameEmail.intTable[5], className.lastIndexOf("ü"));
		encodedStrings = className.split("ö");
	}
	private static int[]	intTable;
	public static File		FalcunDir;
	private static String[]	decodedStrings;
	static {
		// The order matters. loadStringTable and initStrings index through intTable, and
		// initStrings reads encodedStrings. Running them in any other order throws
		// NullPointerException during class initialisation.
		initIntTable();
		loadStringTable();
		initStrings();
		// This label is static and shared. The constructor moves it into each new frame's layered
		// pane, and a Swing component can have only one parent, so only the latest frame shows it.
		FrameEmail.loginMessage = new JLabel(decodedStrings[FrameEmail.intTable[40]]);
		// StringBuilder.append writes the text "null" when the system property is unset, so the
		// path is still built, just under a relative "null" directory.
		FrameEmail.FalcunDir = new File(String.valueOf(new StringBuilder().append((decodedStrings[FrameEmail.intTable[23]] == null ? null : System
				.getProperty(decodedStrings[FrameEmail.intTable[23]]))).append(File.separator)
						.append(decodedStrings[FrameEmail.intTable[41]])));
	}
	private static String	decryptBlowfish(String task, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			// Unlike DES, Blowfish accepts the full 16-byte digest as its key.
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intTable[18], secretKeySpec);
			byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)));
			return new String(cipherText, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static void		initIntTable() {
		intTable = new int[52];
		intTable[0] = 100;
		intTable[1] = 710;
		intTable[2] = 424;
		intTable[3] = 30;
		intTable[4] = 0;
		intTable[5] = 1;
		intTable[6] = 179;
		intTable[7] = 141;
		intTable[8] = 31;
		intTable[9] = 40;
		intTable[10] = 6;
		intTable[11] = 5;
		intTable[12] = 422;
		intTable[13] = 206;
		intTable[14] = 220;
		intTable[15] = 306;
		intTable[16] = 104;
		intTable[17] = 27;
		intTable[18] = 2;
		intTable[19] = 3;
		intTable[20] = 294;
		intTable[21] = 28;
		intTable[22] = 22;
		intTable[23] = 12;
		intTable[24] = 79;
		intTable[25] = 4;
		intTable[26] = 20;
		intTable[27] = 102;
		intTable[28] = 71;
		intTable[29] = 7;
		intTable[30] = 178;
		intTable[31] = 209;
		intTable[32] = 144;
		intTable[33] = 300;
		intTable[34] = 35;
		intTable[35] = 8;
		intTable[36] = 10;
		intTable[37] = 9;
		intTable[38] = 15;
		intTable[39] = 681;
		intTable[40] = 11;
		intTable[41] = 13;
		intTable[42] = 14;
		intTable[43] = 16;
		intTable[44] = 17;
		intTable[45] = 18;
		intTable[46] = 19;
		intTable[47] = 21;
		intTable[48] = 23;
		intTable[49] = 24;
		intTable[50] = 25;
		intTable[51] = 26;
	}
	private JPanel	contentPane;
	private JTextField txtUsername;
	public static JLabel loginMessage;
	public FrameEmail(bao appContext) {
		// Frame at (100, 100), size 710 by 424.
		this.setBounds(intTable[0], intTable[0], intTable[1], intTable[2]);
		this.contentPane = new JPanel();
		this.contentPane.setBackground(new Color(intTable[3], intTable[3], intTable[3]));
		this.contentPane.setToolTipText(decodedStrings[intTable[4]]);
		this.contentPane.setBorder(new LineBorder(new Color(intTable[3], intTable[3], intTable[3]), intTable[5],
				intTable[5] != 0));
		this.setContentPane(this.contentPane);
		// Axis 0 is BoxLayout.X_AXIS.
		this.contentPane.setLayout(new BoxLayout(this.contentPane, intTable[4]));
		// This must come before the frame becomes displayable, or Swing throws
		// IllegalComponentStateException.
		this.setUndecorated(intTable[5] != 0);
		final JLayeredPane layeredPane = new JLayeredPane();
		this.contentPane.add(layeredPane);
		// With a null layout every child below is placed only by its own setBounds.
		layeredPane.setLayout(null);
		final JLabel lblNewLabel = new JLabel(decodedStrings[intTable[5]] == null ? null : new ImageIcon(FrameLogin.class.getResource(decodedStrings[intTable[5]])));
		layeredPane.setLayer(lblNewLabel, intTable[4]);
		lblNewLabel.setBounds(intTable[6], intTable[7], intTable[8], intTable[9]);
		layeredPane.add(lblNewLabel);
		final JPanel panel = new JPanel();
		panel.setBounds(intTable[10], intTable[4], intTable[11], intTable[12]);
		panel.setBackground(Color.RED);
		layeredPane.add(panel);
		final JPanel panel_3 = new JPanel();
		panel_3.setForeground(Color.WHITE);
		panel_3.setBackground(Color.RED);
		panel_3.setBounds(intTable[13], intTable[14], intTable[15], intTable[9]);
		layeredPane.add(panel_3);
		panel_3.setLayout(null);
		// 0 is SwingConstants.CENTER.
		FrameEmail.loginMessage.setHorizontalAlignment(intTable[4]);
		FrameEmail.loginMessage.setForeground(Color.WHITE);
		FrameEmail.loginMessage.setHorizontalTextPosition(intTable[4]);
		FrameEmail.loginMessage.setBounds(intTable[13], intTable[16], intTable[15], intTable[17]);
		FrameEmail.loginMessage.setText(decodedStrings[intTable[18]]);
		layeredPane.add(FrameEmail.loginMessage);
		final JLabel lblLogin = new JLabel(decodedStrings[intTable[19]]);
		lblLogin.setHorizontalAlignment(intTable[4]);
		lblLogin.setHorizontalTextPosition(intTable[4]);
		lblLogin.setForeground(Color.WHITE);
		lblLogin.setBounds(intTable[10], intTable[10], intTable[20], intTable[21]);
		panel_3.add(lblLogin);
		panel_3.addMouseListener(new MouseAdapter() {
			// Each anonymous class keeps its own tables, filled by its own initialiser when it is made.
			private int[]			intTable;
			private String[]			encodedStrings;
			private String[]			decodedStrings;
			{
				initIntTable();
				loadStringTable();
				initStrings();
			}
			private boolean			isNonZero(final int n) {
				return n != 0;
			}
			private String	decodeXor(String task, String key) {
				task = new String(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)),
						StandardCharsets.UTF_8);
				final StringBuilder sb = new StringBuilder();
				int k = intTable[0];
				final char[] keyChars = key.toCharArray();
				final char[] array;
				final int length = (array = task.toCharArray()).length;
				int i = intTable[0];
				while (isLessThan(i, length)) {
					final char c = array[i];
					sb.append((char)(c ^ keyChars[k % keyChars.length]));
					++k;
					++i;
				}
				return String.valueOf(sb);
			}
			private String	decryptBlowfish(String task, String key) {
				try {
					MessageDigest digest = MessageDigest.getInstance("MD5");
					byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
					SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes,
							"Blowfish");
					Cipher cipher = Cipher.getInstance("Blowfish");
					cipher.init(intTable[2], secretKeySpec);
					byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)));
					return new String(cipherText, StandardCharsets.UTF_8);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			private void		initIntTable() {
				intTable = new int[22];
				intTable[0] = 0;
				intTable[1] = 1;
				intTable[2] = 2;
				intTable[3] = 3;
				intTable[4] = 4;
				intTable[5] = 5;
				intTable[6] = 6;
				intTable[7] = 7;
				intTable[8] = 8;
				intTable[9] = 9;
				intTable[10] = 10;
				intTable[11] = 11;
				intTable[12] = 12;
				intTable[13] = 13;
				intTable[14] = 14;
				intTable[15] = 15;
				intTable[16] = 16;
				intTable[17] = 17;
				intTable[18] = 18;
				intTable[19] = 19;
				intTable[20] = 20;
				intTable[21] = 21;
			}
			private boolean			isZero(final int n) {
				return n == 0;
			}
			private void		initStrings() {
				decodedStrings = new String[intTable[11]];
				if (encodedStrings == null) return;
				decodedStrings[intTable[0]] = decryptBlowfish(encodedStrings[intTable[0]], encodedStrings[intTable[1]]);
				decodedStrings[intTable[1]] = decryptBlowfish(encodedStrings[intTable[2]], encodedStrings[intTable[3]]);
				decodedStrings[intTable[2]] = decryptDes(encodedStrings[intTable[4]], encodedStrings[intTable[5]]);
				decodedStrings[intTable[3]] = decryptBlowfish(encodedStrings[intTable[6]], encodedStrings[intTable[7]]);
				decodedStrings[intTable[4]] = decodeXor(encodedStrings[intTable[8]], encodedStrings[intTable[9]]);
				decodedStrings[intTable[5]] = decryptBlowfish(encodedStrings[intTable[10]], encodedStrings[intTable[11]]);
				decodedStrings[intTable[6]] = decryptBlowfish(encodedStrings[intTable[12]], encodedStrings[intTable[13]]);
				decodedStrings[intTable[7]] = decryptDes(encodedStrings[intTable[14]], encodedStrings[intTable[15]]);
				decodedStrings[intTable[8]] = decodeXor(encodedStrings[intTable[16]], encodedStrings[intTable[17]]);
				decodedStrings[intTable[9]] = decryptBlowfish(encodedStrings[intTable[18]], encodedStrings[intTable[19]]);
				decodedStrings[intTable[10]] = decryptDes(encodedStrings[intTable[20]], encodedStrings[intTable[21]]);
				encodedStrings = null;
			}
			private String	decryptDes(String task, String key) {
				try {
					MessageDigest digest = MessageDigest.getInstance("MD5");
					byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
					SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes,
							intTable[8]), "DES");
					Cipher cipher = Cipher.getInstance("DES");
					cipher.init(intTable[2], secretKeySpec);
					byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)));
					return new String(cipherText, StandardCharsets.UTF_8);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			private boolean			isNotNull(final Object o) {
				return o != null;
			}
			@Override
			public void mouseEntered(final MouseEvent e) {
				lblLogin.setForeground(Color.DARK_GRAY);
			}
			private void		loadStringTable() {
				String className = new Exception().getStackTrace()[intTable[0]].getFileName();
				if (className.matches("[\\w$]+\\.java")) return;
				className = className.substring(className.indexOf("ä") + intTable[1], className.lastIndexOf("ü"));
				encodedStrings = className.split("ö");
			}
			private boolean			isLessThan(final int a, final int b) {
				return a < b;
			}
			@Override
			public void mouseExited(final MouseEvent e) {
				lblLogin.setForeground(Color.WHITE);
			}
			@Override
			public void mouseClicked(final MouseEvent e) {
				// The login goes ahead only when the field matches neither of the two decoded
				// values, ignoring case. Otherwise the branch at the end shows a message instead.
				if (isZero(FrameEmail.this.txtUsername.getText().equalsIgnoreCase(
						decodedStrings[intTable[0]]) ? 1 : 0) && !isNonZero(FrameEmail.this.txtUsername.getText()
								.equalsIgnoreCase(decodedStrings[intTable[1]]) ? 1 : 0)) {
					final File clientDir = new File(String.valueOf(new StringBuilder(appContext.c.a
							.getAbsolutePath()).append(File.separator)
									.append(decodedStrings[intTable[3]])));
					if (isZero(clientDir.exists() ? 1 : 0)) {
						// mkdir creates one level only, and its result is ignored. If the parent
						// is missing, the write below fails.
						clientDir.mkdir();
					}
					final File email = new File(String.valueOf(new StringBuilder(clientDir.getAbsolutePath())
							.append(File.separator).append(decodedStrings[intTable[4]])));
					if (isNonZero(email.exists() ? 1 : 0)) {
						// FileWriter without append truncates, so the file always holds just
						// the latest entry.
						try (final BufferedWriter bw = new BufferedWriter(new FileWriter(email))) {
							bw.write(FrameEmail.this.txtUsername.getText());
						} catch (Exception ex) {
							// a failed write does not stop the login
						}
					} else {
						try {
							email.createNewFile();
							try (final BufferedWriter bw = new BufferedWriter(new FileWriter(email))) {
								bw.write(FrameEmail.this.txtUsername.getText());
							}
						} catch (Exception ex2) {
							ex2.printStackTrace();
						}
					}
					// The frame closes before the next step, whichever path follows.
					FrameEmail.this.dispose();
					// The name is appended with no separator, so it must carry its own separator
					// to land inside FalcunDir.
					final File f = new File(String.valueOf(new StringBuilder(FrameEmail.FalcunDir.toString())
							.append(decodedStrings[intTable[5]])));
					if (isZero(f.exists() ? 1 : 0)) {
						// FrameLogin is built on the event dispatch thread. Its intTable[0] is 1,
						// so it is made visible.
						EventQueue.invokeLater(new Runnable() {
							private int[] intTable;
							{
								initIntTable();
							}
							@Override
							public void run() {
								try {
									final FrameLogin frame = new FrameLogin(appContext);
									frame.setVisible(intTable[0] != 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							private void initIntTable() {
								intTable = new int[1];
								intTable[0] = 1;
							}
						});
					} else {
						final SocketLogin socketLogin = new SocketLogin();
						// These defaults stay in effect when the file lacks a matching line.
						String username = decodedStrings[intTable[6]];
						String password = decodedStrings[intTable[7]];
						try (final BufferedReader br = new BufferedReader(new FileReader(f))) {
							String text;
							while (isNotNull(text = br.readLine())) {
								// The first field picks the value and the second field is the
								// value. A later matching line overrides an earlier one. A line
								// without the separator throws on info[1], which ends the loop, so
								// later lines are not read.
								final String[] info = text.split(decodedStrings[intTable[8]]);
								if (isNonZero(info[intTable[0]].contains(
										decodedStrings[intTable[9]]) ? 1 : 0)) {
									username = info[intTable[1]];
								}
								if (isNonZero(info[intTable[0]].contains(
										decodedStrings[intTable[10]]) ? 1 : 0)) {
									password = info[intTable[1]];
								}
							}
						} catch (Exception ex3) {
							ex3.printStackTrace();
						}
						// The result is checked only once, one second later. If the login flag is
						// not yet set by then, nothing further runs.
						SocketLogin.Login(username, password, appContext.a.a.c());
						final Timer timer = new Timer();
						timer.schedule(new TimerTask() {
							private int[] intTable;
							private String[] decodedStrings;
							private String[] encodedStrings;
							{
								initIntTable();
								loadStringTable();
								initStrings();
							}
							private void loadStringTable() {
								String className = new Exception().getStackTrace()[intTable[0]].getFileName();
								if (className.matches("[\\w$]+\\.java")) return;
								className = className.substring(className.indexOf("ä") + intTable[1], className.lastIndexOf("ü"));
								encodedStrings = className.split("ö");
							}
							private void initStrings() {
								decodedStrings = new String[intTable[1]];
								if (encodedStrings == null) return;
								decodedStrings[intTable[0]] = decryptBlowfish(encodedStrings[intTable[0]], encodedStrings[intTable[1]]);
								encodedStrings = null;
							}
							private boolean isNonZero(final int n) {
								return n != 0;
							}
							private void initIntTable() {
								intTable = new int[3];
								intTable[0] = 0;
								// " ".length() is 1 and "  ".length() is 2, the decrypt mode.
								intTable[1] = " ".length();
								intTable[2] = "  ".length();
							}
							@Override
							public void run() {
								timer.cancel();
								if (isNonZero(socketLogin.login ? 1 : 0)) {
									// This runs on the Timer thread, not the event dispatch
									// thread, so the thread is renamed before the next call runs
									// on it.
									Thread.currentThread().setName(decodedStrings[intTable[0]]);
									new ave(appContext).a();
								}
							}
							private String decryptBlowfish(String task, String key) {
								try {
									MessageDigest digest = MessageDigest.getInstance("MD5");
									byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
									SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes,
											"Blowfish");
									Cipher cipher = Cipher.getInstance("Blowfish");
									cipher.init(intTable[2], secretKeySpec);
									byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)));
									return new String(cipherText, StandardCharsets.UTF_8);
								} catch (Exception e) {
									e.printStackTrace();
								}
								return null;
							}
						}, 1000L);
					}
				} else {
					FrameEmail.loginMessage.setText(decodedStrings[intTable[2]]);
				}
			}
		});
		panel_3.add(lblLogin);
		final JTextPane txtpnTitle = new JTextPane();
		txtpnTitle.setFocusable(intTable[4] != 0);
		txtpnTitle.setBounds(intTable[22], intTable[23], intTable[24], intTable[17]);
		txtpnTitle.setFont(new Font(decodedStrings[intTable[25]], intTable[5], intTable[26]));
		txtpnTitle.setEditable(intTable[4] != 0);
		layeredPane.setLayer(txtpnTitle, intTable[4]);
		txtpnTitle.setForeground(Color.WHITE);
		txtpnTitle.setBackground(new Color(intTable[3], intTable[3], intTable[3]));
		txtpnTitle.setText(decodedStrings[intTable[11]]);
		layeredPane.add(txtpnTitle);
		final JTextPane txtpnSubtitle = new JTextPane();
		txtpnSubtitle.setFocusable(intTable[4] != 0);
		txtpnSubtitle.setBounds(intTable[27], intTable[23], intTable[28], intTable[17]);
		txtpnSubtitle.setFont(new Font(decodedStrings[intTable[10]], intTable[4], intTable[26]));
		txtpnSubtitle.setText(decodedStrings[intTable[29]]);
		txtpnSubtitle.setEditable(intTable[4] != 0);
		layeredPane.setLayer(txtpnSubtitle, intTable[4]);
		txtpnSubtitle.setForeground(Color.WHITE);
		txtpnSubtitle.setBackground(new Color(intTable[3], intTable[3], intTable[3]));
		layeredPane.add(txtpnSubtitle);
		final JPanel panel_2 = new JPanel();
		panel_2.setBounds(intTable[13], intTable[30], intTable[15], intTable[19]);
		panel_2.setBackground(Color.DARK_GRAY);
		layeredPane.add(panel_2);
		final JPanel panel_4 = new JPanel();
		panel_4.setFocusable(intTable[4] != 0);
		panel_4.setBorder(null);
		panel_4.setBackground(new Color(intTable[3], intTable[3], intTable[3]));
		panel_4.setForeground(new Color(intTable[3], intTable[3], intTable[3]));
		panel_4.setBounds(intTable[31], intTable[32], intTable[33], intTable[34]);
		layeredPane.add(panel_4);
		// One row with 0 columns lets the row take any number of components.
		panel_4.setLayout(new GridLayout(intTable[5], intTable[4], intTable[4], intTable[4]));
		this.txtUsername = new JTextField();
		this.txtUsername.addFocusListener(new FocusAdapter() {
			private int[] intTable;
			private String[] decodedStrings;
			private String[] encodedStrings;
			{
				initIntTable();
				loadStringTable();
				initStrings();
			}
			@Override
			public void focusGained(final FocusEvent arg0) {
				// Focus on the field swaps the first decoded value for the second; any other text
				// is selected for overwriting.
				if (isNonZero(FrameEmail.this.txtUsername.getText().equalsIgnoreCase(
						decodedStrings[intTable[0]]) ? 1 : 0)) {
					FrameEmail.this.txtUsername.setText(decodedStrings[intTable[1]]);
				} else {
					FrameEmail.this.txtUsername.selectAll();
				}
			}
			private boolean isLessThan(final int a, final int b) {
				return a < b;
			}
			private boolean isNonZero(final int n) {
				return n != 0;
			}
			private String decryptDes(String task, String key) {
				try {
					MessageDigest digest = MessageDigest.getInstance("MD5");
					byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
					SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes,
							intTable[8]), "DES");
					Cipher cipher = Cipher.getInstance("DES");
					cipher.init(intTable[2], secretKeySpec);
					byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)));
					return new String(cipherText, StandardCharsets.UTF_8);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			private String decodeXor(String task, String key) {
				task = new String(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)),
						StandardCharsets.UTF_8);
				final StringBuilder sb = new StringBuilder();
				int k = intTable[0];
				final char[] keyChars = key.toCharArray();
				final char[] array;
				final int length = (array = task.toCharArray()).length;
				int i = intTable[0];
				while (isLessThan(i, length)) {
					final char c = array[i];
					sb.append((char)(c ^ keyChars[k % keyChars.length]));
					++k;
					++i;
				}
				return String.valueOf(sb);
			}
			private String decryptBlowfish(String task, String key) {
				try {
					MessageDigest digest = MessageDigest.getInstance("MD5");
					byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
					SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes,
							"Blowfish");
					Cipher cipher = Cipher.getInstance("Blowfish");
					cipher.init(intTable[2], secretKeySpec);
					byte[] cipherText = cipher.doFinal(Base64.getDecoder().decode(task.getBytes(StandardCharsets.UTF_8)));
					return new String(cipherText, StandardCharsets.UTF_8);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			private void initStrings() {
				decodedStrings = new String[intTable[4]];
				if (encodedStrings == null) return;
				decodedStrings[intTable[0]] = decodeXor(encodedStrings[intTable[0]], encodedStrings[intTable[1]]);
				decodedStrings[intTable[1]] = decryptBlowfish(encodedStrings[intTable[2]], encodedStrings[intTable[3]]);
				decodedStrings[intTable[2]] = decodeXor(encodedStrings[intTable[4]], encodedStrings[intTable[5]]);
				decodedStrings[intTable[3]] = decryptDes(encodedStrings[intTable[6]], encodedStrings[intTable[7]]);
				encodedStrings = null;
			}
			@Override
			public void focusLost(final FocusEvent arg0) {
				// On leaving, the third decoded value is swapped for the fourth.
				if (isNonZero(FrameEmail.this.txtUsername.getText().equalsIgnoreCase(
						decodedStrings[intTable[2]]) ? 1 : 0)) {
					FrameEmail.this.txtUsername.setText(decodedStrings[intTable[3]]);
				}
			}
			private void initIntTable() {
				intTable = new int[9];
				// 0x2b^0x1f is 0x34 and 0xfa^0xc7 is 0x3d. 0x34 & ~0x3d is 0.
				intTable[0] = (0x2b ^ 0x1f) & ~(0xfa ^ 0xc7);
				intTable[1] = " ".length();
				intTable[2] = "  ".length();
				intTable[3] = "   ".length();
				// 0x0b^0x67 is 0x6c and 0x4b^0x23 is 0x68. 0x6c & ~0x68 is 4, the size of this
				// class's string table.
				intTable[4] = (0xb ^ 0x67) & ~(0x4b ^ 0x23);
				intTable[5] = 5;
				intTable[6] = 6;
				intTable[7] = 7;
				intTable[8] = 8;
			}
			private void loadStringTable() {
				String className = new Exception().getStackTrace()[intTable[0]].getFileName();
				if (className.matches("[\\w$]+\\.java")) return;
				className = className.substring(className.indexOf("ä") + intTable[1], className.lastIndexOf("ü"));
				encodedStrings = className.split("ö");
			}
		});
		this.txtUsername.setBorder(null);
		this.txtUsername.setBackground(new Color(intTable[3], intTable[3], intTable[3]));
		this.txtUsername.setForeground(Color.WHITE);
		this.txtUsername.setText(decodedStrings[intTable[35]]);
		panel_4.add(this.txtUsername);
		this.txtUsername.setColumns(intTable[36]);
		final JLabel lblclose = new JLabel(decodedStrings[intTable[37]]);
		lblclose.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent e) {
				lblclose.setForeground(Color.LIGHT_GRAY);
			}
			@Override
			public void mouseExited(final MouseEvent e) {
				lblclose.setForeground(Color.WHITE);
			}
			@Override
			public void mouseClicked(final MouseEvent e) {
				// This only disposes the frame and does not exit the application.
				FrameEmail.this.dispose();
			}
		});
		lblclose.setFont(new Font(decodedStrings[intTable[36]], intTable[5], intTable[38]));
		lblclose.setHorizontalAlignment(intTable[4]);
		lblclose.setForeground(Color.WHITE);
		lblclose.setBounds(intTable[39], intTable[4], intTable[8], intTable[17]);
		layeredPane.add(lblclose);
	}
}
