// Stand-in for the aboutlibraries screen colours, under the shrunk name the app calls (the library
// is not served by any registry): the title colour and the accent colour of the about dialog.
package com.mikepenz.aboutlibraries.c;

public class a {
    public final int titleColour;

    public final int accentColour;

    public a(int titleColour, int accentColour) {
        this.titleColour = titleColour;
        this.accentColour = accentColour;
    }
}
