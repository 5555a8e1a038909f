/*
 * Holds game ids and a list of names in static fields, all filled once by the static initializer
 * when the class is first used. initConstants must run first, because its table supplies the
 * values themselves and also the indexes, the array lengths and the cipher mode that later steps
 * read. initStrings then decodes each name with one of three decoders: a repeating-key XOR over
 * Base64 text, or one of two ciphers keyed by a digest of the key text. The static block then
 * copies the decoded names into lootNames and takes the ids from the same table.
 */
package app.squire.pellaza.tracker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ConfigStrings
{
	/**
	 * Built from constants[0] and constants[1], and ritualCircleId and ritualCircleAltId are read
	 * back from it by index.
	 */
	public static List<Integer> ritualCircleIds;

	/**
	 * Filled by initStrings and indexed by entries of constants; only the static block reads it
	 * afterwards.
	 */
	private static String[] strings;

	/**
	 * Wraps the values array through Arrays.asList, so its size is fixed: set writes through to
	 * values, but add or remove throws UnsupportedOperationException.
	 */
	public static List<String> lootNames;

	/**
	 * PellazaSquireTracker passes this to TileObjects.getNearest to find the anchor it measures
	 * axe spawns from.
	 */
	public static int anchorObjectId;

	public static int bloodProjectileId;

	public static int fightObjectId;

	public static int fightObjectAltId;

	/**
	 * Takes constants[0], the same value that opens ritualCircleIds; the tracker compares the ids
	 * of spawned NPCs against it.
	 */
	public static int axeNpcId;

	public static int ritualCircleId;

	public static int ritualCircleAltId;

	/**
	 * Holds every number the class uses, including indexes into strings and the cipher mode, so it
	 * must be filled before any decoder runs.
	 */
	private static int[] constants;

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private static void initConstants()
	{
		// Has 41 slots: entries 0, 1 and 37 to 40 become the public ids, entries 3 to 36 index the
		// strings, and a few entries also serve as lengths or modes.
		constants = new int[41];
		constants[0] = ~0x12 & 0x2fd3;
		constants[1] = -(0xb2 ^ 0xbb) & (~0 & 0x2fcb);
		constants[2] = 0x7f ^ 0xc ^ (0x6f ^ 0x3e);
		constants[3] = (0x9a ^ 0xad) & ~(0x91 ^ 0xa6);
		// constants[4] to constants[6] are 1, 2 and 3, taken from the lengths of one, two and
		// three spaces.
		constants[4] = " ".length();
		constants[5] = "  ".length();
		constants[6] = "   ".length();
		constants[7] = 0x72 ^ 0x76;
		constants[8] = 0xc7 ^ 0xc2;
		constants[9] = 0x61 ^ 0x67;
		constants[10] = 0xc4 ^ 0xc3;
		constants[11] = 0x2e ^ 8 ^ (0x4f ^ 0x61);
		constants[12] = 0xbd ^ 0xaa ^ (0x54 ^ 0x4a);
		constants[13] = 48 + 148 - 127 + 85 ^ 134 + 68 - 61 + 3;
		constants[14] = 0xcc ^ 0xb8 ^ 91 + 59 - 103 + 80;
		constants[15] = 0x66 ^ 0x31 ^ (0x12 ^ 0x49);
		constants[16] = 0x9a ^ 0x97;
		constants[17] = 0x31 ^ 0x28 ^ (0x38 ^ 0x2f);
		constants[18] = 0xbd ^ 0xb5 ^ (0xa2 ^ 0xa5);
		constants[19] = 9 ^ 0 ^ (0xae ^ 0xb7);
		constants[20] = 0x2b ^ 0x3a;
		constants[21] = 0x2b ^ 0x75 ^ (0x88 ^ 0xc4);
		constants[22] = 0x5d ^ 0x2b ^ (0x6a ^ 0xf);
		constants[23] = 0x6a ^ 0x7e;
		constants[24] = 98 + 59 - 105 + 116 ^ 143 + 115 - 221 + 152;
		constants[25] = 0xef ^ 0xad ^ (0x44 ^ 0x10);
		constants[26] = 0x37 ^ 0x20;
		constants[27] = 0x2f ^ 0x37;
		constants[28] = 0x10 ^ 9;
		constants[29] = 0x37 ^ 0x6e ^ (0x6d ^ 0x2e);
		constants[30] = 1 ^ 0x3f ^ (0x35 ^ 0x10);
		constants[31] = 0x33 ^ 0x79 ^ (0xfc ^ 0xaa);
		constants[32] = 8 + 111 - 112 + 122 ^ 16 + 115 - 37 + 62;
		constants[33] = 0x5f ^ 0x41;
		constants[34] = 0x55 ^ 0x43 ^ (0x63 ^ 0x6a);
		constants[35] = 0x9b ^ 0xc6 ^ (0x7f ^ 2);
		constants[36] = 18 + 17 - -36 + 60 ^ 23 + 53 - -84 + 2;
		constants[37] = -(~0x234a & 0x63db) & (~8 & 0xfdbe);
		constants[38] = ~0x7220 & 0x7bf9;
		constants[39] = -(~0x398a & 0x799b) & (~0 & 0xf9ff);
		constants[40] = ~0x8e & 0x66ef;
	}

	private static void initStrings()
	{
		// The table size comes from constants[2], and slots constants[3] through constants[36]
		// each receive one decoded name.
		strings = new String[constants[2]];
		// The two cipher decoders return null on any failure, which leaves that slot null.
		// decodeXor has no catch, so a failure there throws out of the static initializer and
		// makes the class unusable.
		strings[constants[3]] = decodeXor("", "");
		strings[constants[4]] = decodeXor("", "");
		strings[constants[5]] = decodeXor("", "");
		strings[constants[6]] = decodeXor("", "");
		strings[constants[7]] = decryptHashedKey("", "");
		strings[constants[8]] = decodeXor("", "");
		strings[constants[9]] = decryptDes("", "");
		strings[constants[10]] = decryptHashedKey("", "");
		strings[constants[11]] = decryptDes("", "");
		strings[constants[12]] = decryptDes("", "");
		strings[constants[13]] = decryptHashedKey("", "");
		strings[constants[14]] = decodeXor("", "");
		strings[constants[15]] = decryptHashedKey("", "");
		strings[constants[16]] = decryptHashedKey("", "");
		strings[constants[17]] = decodeXor("", "");
		strings[constants[18]] = decryptDes("", "");
		strings[constants[19]] = decodeXor("", "");
		strings[constants[20]] = decodeXor("", "");
		strings[constants[21]] = decryptHashedKey("", "");
		strings[constants[22]] = decryptDes("", "");
		strings[constants[23]] = decryptHashedKey("", "");
		strings[constants[24]] = decodeXor("", "");
		strings[constants[25]] = decodeXor("", "");
		strings[constants[26]] = decryptDes("", "");
		strings[constants[27]] = decodeXor("", "");
		strings[constants[28]] = decryptHashedKey("", "");
		strings[constants[29]] = decryptDes("", "");
		strings[constants[30]] = decryptHashedKey("", "");
		strings[constants[31]] = decryptHashedKey("", "");
		strings[constants[32]] = decodeXor("", "");
		strings[constants[33]] = decryptDes("", "");
		strings[constants[34]] = decodeXor("", "");
		strings[constants[35]] = decryptHashedKey("", "");
		strings[constants[36]] = decryptHashedKey("", "");
	}

	private static String decryptHashedKey(String encoded, String key)
	{
		try
		{
			// The key is the whole digest of the key text's UTF-8 bytes; decryptDes instead cuts
			// the digest short.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// constants[5] is 2, the decrypt mode
			cipher.init(constants[5], keySpec);
			// Base64-decodes the input, decrypts it in one doFinal call and reads the result as
			// UTF-8.
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure, such as an unknown algorithm, a bad key or malformed Base64, is
			// printed, and the method returns null instead of throwing.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes first, then XORs each decoded character with the key character at the same
	 * position modulo the key length. The key therefore repeats: with a 3-character key, character
	 * 4 uses key[1].
	 */
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64
				.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// keyIndex and index both start at constants[3] and rise together. Bad Base64 throws
		// IllegalArgumentException to the caller, since nothing here catches it.
		int keyIndex = constants[3];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = constants[3];
		while (isLessThan(index, length))
		{
			char current = chars[index];
			builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
		}
		return String.valueOf(builder);
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// DES needs an 8-byte key, so the digest is truncated
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Returns null from inside the catch; for the caller this is the same as in
			// decryptHashedKey.
			e.printStackTrace();
			return null;
		}
	}

	static
	{
		// Order matters, because initStrings sizes and indexes its table from constants and every
		// decoder reads from it.
		initConstants();
		initStrings();
		ritualCircleIds = List.of(constants[0], constants[1]);
		// A second array of the same size, filled slot by slot from strings, so lootNames wraps
		// values rather than strings.
		String[] values = new String[constants[2]];
		values[constants[3]] = strings[constants[3]];
		values[constants[4]] = strings[constants[4]];
		values[constants[5]] = strings[constants[5]];
		values[constants[6]] = strings[constants[6]];
		values[constants[7]] = strings[constants[7]];
		values[constants[8]] = strings[constants[8]];
		values[constants[9]] = strings[constants[9]];
		values[constants[10]] = strings[constants[10]];
		values[constants[11]] = strings[constants[11]];
		values[constants[12]] = strings[constants[12]];
		values[constants[13]] = strings[constants[13]];
		values[constants[14]] = strings[constants[14]];
		values[constants[15]] = strings[constants[15]];
		values[constants[16]] = strings[constants[16]];
		values[constants[17]] = strings[constants[17]];
		values[constants[18]] = strings[constants[18]];
		values[constants[19]] = strings[constants[19]];
		values[constants[20]] = strings[constants[20]];
		values[constants[21]] = strings[constants[21]];
		values[constants[22]] = strings[constants[22]];
		values[constants[23]] = strings[constants[23]];
		values[constants[24]] = strings[constants[24]];
		values[constants[25]] = strings[constants[25]];
		values[constants[26]] = strings[constants[26]];
		values[constants[27]] = strings[constants[27]];
		values[constants[28]] = strings[constants[28]];
		values[constants[29]] = strings[constants[29]];
		values[constants[30]] = strings[constants[30]];
		values[constants[31]] = strings[constants[31]];
		values[constants[32]] = strings[constants[32]];
		values[constants[33]] = strings[constants[33]];
		values[constants[34]] = strings[constants[34]];
		values[constants[35]] = strings[constants[35]];
		values[constants[36]] = strings[constants[36]];
		lootNames = Arrays.asList(values);
		anchorObjectId = constants[37];
		bloodProjectileId = constants[38];
		fightObjectId = constants[39];
		fightObjectAltId = constants[40];
		axeNpcId = constants[0];
		// The two circle ids are read back from the immutable list by the indexes constants[3] and
		// constants[4].
		ritualCircleId = ritualCircleIds.get(constants[3]);
		ritualCircleAltId = ritualCircleIds.get(constants[4]);
	}
}
