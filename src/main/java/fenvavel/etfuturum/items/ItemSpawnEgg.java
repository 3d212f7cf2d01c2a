package fenvavel.etfuturum.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.entities.ModEntityList;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * The spawn eggs of the mod's mobs, one per mob registered with egg colours; the metadata is the
 * mob's id within the mod. Used on a block, an egg spawns its mob against the side clicked.
 */
public class ItemSpawnEgg extends BaseItem {

	public ItemSpawnEgg() {
		super("spawn_egg");
		// Each metadata is its own egg, so stacks of different mobs never merge.
		func_77627_a(true);
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		// A metadata with no registered mob gives null. Such an egg does nothing, but the use
		// still counts as handled.
		Class<? extends Entity> type = ModEntityList.EGG_ENTITIES.get(stack.func_77960_j());
		// The client only reports the use; the server spawns the mob.
		if (world.field_72995_K || type == null)
			return true;
		ForgeDirection face = ForgeDirection.getOrientation(side);
		Entity entity = EntityList.func_75620_a((String) EntityList.field_75626_c.get(type), world);
		// The mob stands centred on the block beside the clicked face, with its feet at that
		// block's bottom and a random facing. For example, clicking the top of a block at y 64
		// puts it at y 65.
		entity.func_70012_b(x + face.offsetX + 0.5D, y + face.offsetY, z + face.offsetZ + 0.5D, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
		if (entity instanceof EntityLiving)
			((EntityLiving) entity).func_110161_a(null);
		world.func_72838_d(entity);
		// Creative players keep the egg.
		if (!player.field_71075_bZ.field_75098_d)
			stack.field_77994_a--;
		return true;
	}

	/** The egg's base colour, and its spots' on the second render pass, from the mob's egg colours. */
	@Override
	@SideOnly(Side.CLIENT)
	public int func_82790_a(ItemStack stack, int pass) {
		int[] colours = ModEntityList.EGG_COLOURS.get(ModEntityList.EGG_ENTITIES.get(stack.func_77960_j()));
		// A metadata with no registered mob gives the same colour on both passes.
		return colours == null ? 16777215 : colours[pass == 0 ? 0 : 1];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		// The tab lists one egg per id that has a mob.
		for (int id : ModEntityList.EGG_ENTITIES.keySet())
			list.add(new ItemStack(item, 1, id));
	}
}
