package fenvavel.etfuturum.client.gui;

import fenvavel.etfuturum.inventory.ContainerSelectableWorkstation;

import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

/**
 * The client's screen over a workstation's or a llama's chest container: the chest background
 * and, for a workstation, its choices one a row. Clicking a row picks that choice through the
 * container and sends it to the server as a container button.
 */
public class GuiWorkstation extends GuiContainer {

	private static final ResourceLocation BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");

	public GuiWorkstation(Container container) {
		super(container);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
		// Three chest rows from the top of the texture, then the player's inventory from its bottom.
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, 71);
		// 71 is the 17-pixel title band plus three 18-pixel rows; 126 is where the texture's
		// inventory part starts below its six rows.
		func_73729_b(field_147003_i, field_147009_r + 71, 0, 126, field_146999_f, 96);
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		if (field_147002_h instanceof ContainerSelectableWorkstation workstation) {
			List<String> choices = workstation.choices();
			for (int choice = 0; choice < choices.size(); choice++)
				field_146289_q.func_78276_b(I18n.func_135052_a(choices.get(choice)), 40, 14 + choice * 10, choice == workstation.selected ? 0xFFFFFF : 0x404040);
		}
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int button) {
		super.func_73864_a(mouseX, mouseY, button);
		// floorDiv keeps clicks above the first row negative, e.g. 3 pixels above gives -1 rather
		// than 0.
		int choice = Math.floorDiv(mouseY - field_147009_r - 14, 10);
		// Only clicks between x 40 and 135 count, and the choice is sent only if the container
		// accepts it here first, so both sides agree.
		if (field_147002_h instanceof ContainerSelectableWorkstation && mouseX >= field_147003_i + 40 && mouseX < field_147003_i + 136 && field_147002_h.func_75140_a(field_146297_k.field_71439_g, choice))
			field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, choice);
	}
}
