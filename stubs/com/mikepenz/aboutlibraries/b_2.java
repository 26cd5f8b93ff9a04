// Stand-in for the aboutlibraries screen builder, under the shrunk name the app calls (the library
// is not served by any registry): a dialog with the title, the about text (HTML) and the names of
// the libraries the app lists.
package com.mikepenz.aboutlibraries;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;

public class b_2 {
    private Field[] fields = new Field[0];

    private com.mikepenz.aboutlibraries.c.a colours = new com.mikepenz.aboutlibraries.c.a(Color.DKGRAY, Color.BLACK);

    private String title = "";

    private String aboutText = "";

    private String[] libraries = new String[0];

    /**
     * The string resource fields in which the library_ID_libraryName names are looked up.
     */
    public b_2 a(Field[] fields) {
        this.fields = fields;
        return this;
    }

    public b_2 a(com.mikepenz.aboutlibraries.c.a colours) {
        this.colours = colours;
        return this;
    }

    public b_2 b(String title) {
        this.title = title;
        return this;
    }

    public b_2 a(String aboutText) {
        this.aboutText = aboutText;
        return this;
    }

    public b_2 b(String... libraries) {
        this.libraries = libraries;
        return this;
    }

    // Display switches of the real screen (licences, versions, icons). The plain dialog has none of
    // those parts, so they change nothing here.
    public b_2 a(boolean on) {
        return this;
    }

    public b_2 b(boolean on) {
        return this;
    }

    public b_2 c(boolean on) {
        return this;
    }

    public b_2 d(boolean on) {
        return this;
    }

    public void b(Context context) {
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView about = new TextView(context);
        about.setText(Html.fromHtml(aboutText));
        content.addView(about);
        for (String library : libraries) {
            TextView name = new TextView(context);
            name.setText(libraryName(context, library));
            name.setTextColor(colours.accentColour);
            name.setPadding(0, padding / 2, 0, 0);
            content.addView(name);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(colours.titleColour);
        titleView.setPadding(padding, padding, padding, padding);

        new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The library_ID_libraryName string when the fields list it and the app has it, else the id.
     */
    private String libraryName(Context context, String library) {
        String nameField = "library_" + library + "_libraryName";
        for (Field field : fields) {
            if (field.getName().equals(nameField)) {
                int id = context.getResources().getIdentifier(nameField, "string", context.getPackageName());
                if (id != 0)
                    return context.getString(id);
            }
        }
        return library;
    }
}
