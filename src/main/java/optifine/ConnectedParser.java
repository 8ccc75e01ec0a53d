/*
 * Turns property text into values and logs each bad entry with the context given at construction.
 * parseIntList expands the ranges that parseRangeListInt collects from parseRangeInt, and
 * parseMatchBlocks reuses parseIntList for the metadata after a colon. Null text gives null from
 * every list method. Biomes and blocks whose entries are all bad give an empty array, while a
 * range list gives null.
 */
package optifine;

import java.util.ArrayList;
import java.util.List;

import unnamed.Biome;
import unnamed.ady;

/**
 * Reads the values of texture property files: names and folders of their paths, lists of numbers
 * and ranges ("1 3-5"), biome names, and blocks ("id" or "id:meta,meta"). A bad entry is reported
 * with the parser's context and left out; a list whose entries are all bad is absent (null).
 */
public class ConnectedParser {
    private final String context;

    public ConnectedParser(String context) {
        this.context = context;
    }

    public String parseName(String path) {
        // "textures/a/b.png" gives b. With no slash, lastIndexOf is -1 and the whole text is used.
        // Only the part after the last dot is cut, so "a.b.png" gives a.b.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public String parseBasePath(String path) {
        int slash = path.lastIndexOf('/');
        // "textures/a/b.png" gives textures/a, and a path without a slash has an empty base.
        return slash < 0 ? "" : path.substring(0, slash);
    }

    private String[] tokens(String text) {
        return text == null ? null : Config.tokenize(text, " ,");
    }

    public RangeListInt parseRangeListInt(String text) {
        String[] tokens = tokens(text);
        if (tokens == null) {
            return null;
        }
        RangeListInt list = new RangeListInt();
        for (String token : tokens) {
            RangeInt range = parseRangeInt(token);
            if (range == null) {
                Config.warn("(" + context + ") Invalid range: " + token);
                continue;
            }
            list.addRange(range);
        }
        // Empty text has no tokens and gives an empty list; only text whose every token failed
        // gives null.
        return tokens.length > 0 && list.getCountRanges() == 0 ? null : list;
    }

    private RangeInt parseRangeInt(String token) {
        // The search starts at index 1 so a leading minus is not taken as the range dash: "-3"
        // parses to -3, which the negative test then rejects.
        int dash = token.indexOf('-', 1);
        int min = Config.parseInt(dash < 0 ? token : token.substring(0, dash), -1);
        int max = dash < 0 ? min : Config.parseInt(token.substring(dash + 1), -1);
        // "7" gives 7 to 7, and "3-5" gives 3 to 5. An unparsable end becomes -1, and any negative
        // end rejects the token.
        return min < 0 || max < 0 ? null : new RangeInt(min, max);
    }

    public int[] parseIntList(String text) {
        RangeListInt ranges = parseRangeListInt(text);
        if (ranges == null) {
            return null;
        }
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < ranges.getCountRanges(); i++) {
            RangeInt range = ranges.getRange(i);
            // Each range is expanded value by value, and duplicates are kept: "1 1-2" gives [1, 1,
            // 2].
            for (int v = range.getMin(); v <= range.getMax(); v++) {
                values.add(v);
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    public ady[] parseBiomes(String text) {
        String[] tokens = tokens(text);
        if (tokens == null) {
            return null;
        }
        List<ady> biomes = new ArrayList<>();
        for (String token : tokens) {
            Biome biome = Biome.byName(token);
            // A name whose lookup is anything but an ady, null included, is warned about and
            // skipped.
            if (biome instanceof ady) {
                biomes.add((ady) biome);
            } else {
                Config.warn("(" + context + ") Biome not found: " + token);
            }
        }
        return biomes.toArray(new ady[0]);
    }

    public MatchBlock[] parseMatchBlocks(String text) {
        if (text == null) {
            return null;
        }
        List<MatchBlock> blocks = new ArrayList<>();
        // Only spaces separate blocks here, so commas stay inside one token's metadata. "35:1,2 4"
        // gives block 35 with [1, 2] and block 4 with no metadata, which matches any.
        for (String token : Config.tokenize(text, " ")) {
            int colon = token.indexOf(':');
            int id = Config.parseInt(colon < 0 ? token : token.substring(0, colon), -1);
            int[] metadatas = colon < 0 ? null : parseIntList(token.substring(colon + 1));
            if (id < 0 || colon >= 0 && metadatas == null) {
                Config.warn("(" + context + ") Invalid block: " + token);
            } else {
                blocks.add(new MatchBlock(id, metadatas));
            }
        }
        return blocks.toArray(new MatchBlock[0]);
    }
}
