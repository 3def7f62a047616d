// Stand-in for the game's GuiGraphics: draws onto a BufferedImage through the pose's transform,
// and keeps every drawn text, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final int ITEM_COLOR = 0xFF8B8B8B;

    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.setFont(Font.AWT);
    }

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        use(color);
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        texts.add(text);
        use(color);
        graphics.drawString(text, x, y + Font.AWT.getSize());
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        drawString(font, string, x - font.width(string) / 2, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, ITEM_COLOR);
    }

    private void use(int color) {
        graphics.setTransform(pose.last());
        // A colour with no alpha byte draws opaque, as the game does for text colours.
        graphics.setColor(new Color((color >>> 24) == 0 ? color | 0xFF000000 : color, true));
    }
}
