package fenvavel.etfuturum.inventory;

import fenvavel.etfuturum.entities.EntityLlama;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

/**
 * Extension that makes the chest slots use the correct position in the GUI
 */
public class ContainerLlama extends ContainerChestGeneric {

	public final EntityLlama llama;

	public ContainerLlama(IInventory player, EntityLlama llama) {
		super(player, llama, llama.getStrength(), false);
		this.llama = llama;
		for(Object o : field_75151_b) ((Slot) o).field_75223_e += (9 - llama.getStrength()) * 9;
	}
}
