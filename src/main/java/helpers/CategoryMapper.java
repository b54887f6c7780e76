/*
 * Static helper that fills a String-to-Integer category map two keys at a time.
 */
package helpers;

import java.util.HashMap;

/**
 * Fills the category lookup tables of QuotesAdapter and StoryAdapter two entries at a time:
 * keyA maps to idA and keyB to idB. addPair is the same call under StoryAdapter's name.
 */
public final class CategoryMapper {
    private CategoryMapper() {
    }

    /**
     * Later puts overwrite earlier ones, so if keyA equals keyB, that key ends up mapped to idB.
     */
    public static void putPair(int idA, HashMap<String, Integer> map, String keyA, int idB, String keyB) {
        map.put(keyA, idA);
        map.put(keyB, idB);
    }

    public static void addPair(int idA, HashMap<String, Integer> map, String keyA, int idB, String keyB) {
        putPair(idA, map, keyA, idB, keyB);
    }
}
