// Stand-in for the game's Font: measures text with the AWT font that GuiGraphics draws with.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    public static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, false, false);

    public int width(String text) {
        return (int) Math.ceil(AWT.getStringBounds(text, CONTEXT).getWidth());
    }
}
