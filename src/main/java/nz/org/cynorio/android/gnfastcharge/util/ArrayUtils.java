package nz.org.cynorio.android.gnfastcharge.util;

import java.util.ArrayList;

public class ArrayUtils
{
    /**
     * Copies the items as strings, in order, e.g. the entries or entry values of a list preference.
     */
    public static ArrayList<String> toStringList(CharSequence[] items)
    {
        ArrayList<String> list = new ArrayList<String>(items.length);
        for (CharSequence item : items) {
            list.add(item.toString());
        }
        return list;
    }
}
