/*
 * An aquatic animal that remembers a home block, breeds with seagrass into an egg flag rather than
 * a child, and on land with that flag returns home to dig and lay an egg block on sand. The egg
 * flag lives in watcher slot 20: func_90011_a sets it, func_70877_b refuses more breeding while it
 * is set, swimDestination and func_70636_d steer toward home while it is set, and laying clears
 * it. Where field_72995_K is false, func_70636_d also assigns a missing home, drops a scute when
 * the turtle stops being a child, and walks dry turtles toward nearby water.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityTurtle extends EntityAquaticAnimal {
   /**
    * Home block coordinates; hasHome tells whether they were set, since all three can be zero.
    */
   private int homeX;
   private int homeY;
   private int homeZ;
   /**
    * Counts calls spent standing on home-area sand with an egg; 200 are needed before laying.
    */
   private int diggingTicks;
   private boolean hasHome;
   /**
    * Child state from the previous call, used to spot the change from child to adult.
    */
   private boolean hadChildAge;

   public EntityTurtle(World world) {
      super(world);
      this.func_70105_a(1.2F, 0.4F);
      this.func_70661_as().func_75491_a(false);
      this.field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.2D));
      this.field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
      this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.1D, ModBlocks.SEAGRASS.getItem(), false));
      this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.8D));
      this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
   }

   protected void func_70088_a() {
      super.func_70088_a();
      // Slot 20 holds the egg flag as 0 or 1.
      this.field_70180_af.func_75682_a(20, (byte)0);
   }

   protected void func_110147_ax() {
      super.func_110147_ax();
      this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30.0D);
      this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
   }

   public boolean func_70648_aU() {
      return true;
   }

   public boolean hasEgg() {
      return this.field_70180_af.func_75683_a(20) != 0;
   }

   protected String func_70639_aQ() {
      // No ambient sound while func_70090_H is true.
      return this.func_70090_H() ? null : "minecraft_1.21.11:entity.turtle.ambient_land";
   }

   protected String func_70621_aR() {
      return "minecraft_1.21.11:entity.turtle.hurt";
   }

   protected String func_70673_aS() {
      return "minecraft_1.21.11:entity.turtle.death";
   }

   public void setHome(int x, int y, int z) {
      this.homeX = x;
      this.homeY = y;
      this.homeZ = z;
      this.hasHome = true;
   }

   public IEntityLivingData func_110161_a(IEntityLivingData data) {
      // Home is the floored spot where the turtle first spawns.
      this.setHome(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.field_70163_u), MathHelper.func_76128_c(this.field_70161_v));
      return super.func_110161_a(data);
   }

   public boolean func_70877_b(ItemStack stack) {
      // Only seagrass, and not while carrying an egg, so an egg must be laid before breeding
      // again.
      return !this.hasEgg() && stack != null && stack.func_77973_b() == ModBlocks.SEAGRASS.getItem();
   }

   public EntityAgeable func_90011_a(EntityAgeable other) {
      // Mating gives this turtle the egg flag, sets both partners to 6000 with func_70873_a, calls
      // func_70875_t on both and returns null instead of a child entity; other must be an
      // EntityAnimal for the cast.
      this.field_70180_af.func_75692_b(20, (byte)1);
      this.func_70873_a(6000);
      other.func_70873_a(6000);
      this.func_70875_t();
      ((EntityAnimal)other).func_70875_t();
      return null;
   }

   public boolean func_70601_bi() {
      // Spawns only in dimension 0, between y 60 and 67, on sand, with func_72957_l above 8, free
      // of collisions and with no liquid in its box.
      return this.field_70170_p.field_73011_w.field_76574_g == 0 && this.field_70163_u >= 60.0D && this.field_70163_u <= 67.0D && this.field_70170_p.func_147439_a(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.field_70163_u) - 1, MathHelper.func_76128_c(this.field_70161_v)) == Blocks.field_150354_m && this.field_70170_p.func_72957_l(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.field_70163_u), MathHelper.func_76128_c(this.field_70161_v)) > 8 && this.field_70170_p.func_72855_b(this.field_70121_D) && this.field_70170_p.func_72945_a(this, this.field_70121_D).isEmpty() && !this.field_70170_p.func_72953_d(this.field_70121_D);
   }

   protected double swimAcceleration() {
      // Children accelerate at 0.006, adults at 0.015.
      return this.func_70631_g_() ? 0.006D : 0.015D;
   }

   protected boolean swimDestination() {
      // An egg carrier swims to the centre of its home block; a child tries 4 random columns
      // within 4 blocks and takes the first with water at and below its level, aiming half a block
      // down; an adult without an egg gets no target.
      if (this.hasEgg() && this.hasHome) {
         this.swimX = homeX + 0.5D;
         this.swimY = homeY;
         this.swimZ = homeZ + 0.5D;
         return true;
      } else if (this.func_70631_g_()) {
         for(int i = 0; i < 4; ++i) {
            int x = MathHelper.func_76128_c(this.field_70165_t) + this.field_70146_Z.nextInt(9) - 4;
            int y = MathHelper.func_76128_c(this.field_70163_u);
            int z = MathHelper.func_76128_c(this.field_70161_v) + this.field_70146_Z.nextInt(9) - 4;
            if (this.waterAt(x, y, z) && this.waterAt(x, y - 1, z)) {
               this.swimX = x + 0.5D;
               this.swimY = y - 0.5D;
               this.swimZ = z + 0.5D;
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   public void func_70636_d() {
      super.func_70636_d();
      if (!this.field_70170_p.field_72995_K) {
         // Covers turtles loaded with HasHome false or never given a home at spawn: their current
         // spot becomes home.
         if (!this.hasHome) {
            this.setHome(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.field_70163_u), MathHelper.func_76128_c(this.field_70161_v));
         }

         // A scute drops once, on the first call after the turtle stops being a child, if
         // doMobLoot is on; hadChildAge is updated just after, so it cannot repeat.
         if (this.hadChildAge && !this.func_70631_g_() && this.field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
            ContentAvailability.drop(this, ModItems.TURTLE_SCUTE.newItemStack(), 0.1F);
         }

         this.hadChildAge = this.func_70631_g_();
         int x = MathHelper.func_76128_c(this.field_70165_t);
         int y = MathHelper.func_76128_c(this.field_70163_u);
         int z = MathHelper.func_76128_c(this.field_70161_v);
         if (this.hasEgg() && !this.func_70090_H()) {
            // Dig and lay the egg on sand near home, otherwise head back home
            if (Math.abs(x - this.homeX) < 9 && Math.abs(z - this.homeZ) < 9 && this.field_70170_p.func_147439_a(x, y - 1, z) == Blocks.field_150354_m && this.field_70170_p.func_147437_c(x, y, z)) {
               this.func_70661_as().func_75499_g();
               ++this.diggingTicks;
               // Navigation is cleared on each call while digging. Until 200 counts, or while the
               // egg block is disabled or mobGriefing is off, it keeps waiting here with the count
               // still rising.
               if (this.diggingTicks < 200 || !ModBlocks.TURTLE_EGG.isEnabled() || !this.field_70170_p.func_82736_K().func_82766_b("mobGriefing")) {
                  return;
               }

               // Metadata is a random multiple of 4 from 0 to 12. A failed placement keeps the egg
               // and the count, so it retries on the next call.
               if (!this.field_70170_p.func_147465_d(x, y, z, ModBlocks.TURTLE_EGG.get(), this.field_70146_Z.nextInt(4) << 2, 3)) {
                  return;
               }

               // Once laid: the flag is cleared, the count reset and func_70873_a set to 600.
               this.field_70180_af.func_75692_b(20, (byte)0);
               this.diggingTicks = 0;
               this.func_70873_a(600);
            } else if (this.field_70173_aa % 40 == 0 && this.field_70170_p.func_72899_e(this.homeX, this.homeY, this.homeZ)) {
               this.func_70661_as().func_75492_a(this.homeX + 0.5D, this.homeY, this.homeZ + 0.5D, 1.0D);
            }
         } else {
            // The count resets only here, when no egg is carried or the turtle is in water;
            // walking off the sand while on land keeps it.
            this.diggingTicks = 0;
            // A dry turtle with no egg, on every 100th field_70173_aa, tries 16 random columns
            // within 8 blocks at its own level and paths to the first with water.
            if (!this.func_70090_H() && this.field_70173_aa % 100 == 0 && !this.hasEgg()) {
               for(int i = 0; i < 16; ++i) {
                  int wx = x + this.field_70146_Z.nextInt(17) - 8;
                  int wz = z + this.field_70146_Z.nextInt(17) - 8;
                  if (this.waterAt(wx, y, wz)) {
                     this.func_70661_as().func_75492_a(wx + 0.5D, y, wz + 0.5D, 1.0D);
                     break;
                  }
               }
            }
         }
      }
   }

   public void func_70014_b(NBTTagCompound tag) {
      super.func_70014_b(tag);
      tag.func_74757_a("HasEgg", this.hasEgg());
      tag.func_74768_a("HomePosX", this.homeX);
      tag.func_74768_a("HomePosY", this.homeY);
      tag.func_74768_a("HomePosZ", this.homeZ);
      tag.func_74757_a("HasHome", this.hasHome);
   }

   public void func_70037_a(NBTTagCompound tag) {
      super.func_70037_a(tag);
      this.field_70180_af.func_75692_b(20, (byte)(tag.func_74767_n("HasEgg") ? 1 : 0));
      this.hasHome = tag.func_74767_n("HasHome");
      this.homeX = tag.func_74762_e("HomePosX");
      // Home Y is clamped to 1..255 on read, though it is written unclamped.
      this.homeY = MathHelper.func_76125_a(tag.func_74762_e("HomePosY"), 1, 255);
      this.homeZ = tag.func_74762_e("HomePosZ");
      // Taken from the loaded state, so loading an adult cannot trigger a scute drop.
      this.hadChildAge = this.func_70631_g_();
   }
}
