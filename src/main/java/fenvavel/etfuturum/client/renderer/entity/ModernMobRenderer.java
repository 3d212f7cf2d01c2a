/*
 * Draws a group of newer mobs through one configurable ModelModernMob renderer, and registers
 * several small renderers alongside it. Each ModernMobRenderer holds a model kind and a default
 * texture. When an entity is drawn, func_110775_a picks a texture from the entity's state and
 * func_77041_b swaps in a baby or coral body model. func_77032_a adds one overlay layer per pass,
 * using models from a shared per-kind cache, and func_77029_c draws a held item for a few mob
 * types. The static register method binds each entity class to its renderer.
 */
package fenvavel.etfuturum.client.renderer.entity;

import cpw.mods.fml.client.registry.RenderingRegistry;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.client.model.ModelModernMob;
import fenvavel.etfuturum.client.renderer.item.ItemCrossbowRenderer;
import fenvavel.etfuturum.entities.EntityAllay;
import fenvavel.etfuturum.entities.EntityArmadillo;
import fenvavel.etfuturum.entities.EntityBogged;
import fenvavel.etfuturum.entities.EntityBreeze;
import fenvavel.etfuturum.entities.EntityCamel;
import fenvavel.etfuturum.entities.EntityCamelHusk;
import fenvavel.etfuturum.entities.EntityCat;
import fenvavel.etfuturum.entities.EntityCopperGolem;
import fenvavel.etfuturum.entities.EntityCrossbowBolt;
import fenvavel.etfuturum.entities.EntityEvoker;
import fenvavel.etfuturum.entities.EntityEvokerFangs;
import fenvavel.etfuturum.entities.EntityFox;
import fenvavel.etfuturum.entities.EntityGoat;
import fenvavel.etfuturum.entities.EntityHappyGhast;
import fenvavel.etfuturum.entities.EntityIllager;
import fenvavel.etfuturum.entities.EntityIllusioner;
import fenvavel.etfuturum.entities.EntityLlama;
import fenvavel.etfuturum.entities.EntityLlamaSpit;
import fenvavel.etfuturum.entities.EntityMobSeat;
import fenvavel.etfuturum.entities.EntityNautilus;
import fenvavel.etfuturum.entities.EntityPanda;
import fenvavel.etfuturum.entities.EntityParched;
import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.entities.EntityRabbit;
import fenvavel.etfuturum.entities.EntityRavager;
import fenvavel.etfuturum.entities.EntityRideableMob;
import fenvavel.etfuturum.entities.EntitySniffer;
import fenvavel.etfuturum.entities.EntityStatusArrow;
import fenvavel.etfuturum.entities.EntityTraderLlama;
import fenvavel.etfuturum.entities.EntityVex;
import fenvavel.etfuturum.entities.EntityVindicator;
import fenvavel.etfuturum.entities.EntityWanderingTrader;
import fenvavel.etfuturum.entities.EntityWarden;
import fenvavel.etfuturum.entities.EntityWindCharge;
import fenvavel.etfuturum.entities.EntityZombieNautilus;
import fenvavel.etfuturum.items.ItemCrossbow;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelOcelot;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderOcelot;
import net.minecraft.client.renderer.entity.RenderSkeleton;
import net.minecraft.client.renderer.entity.RenderSnowball;
import net.minecraft.client.renderer.entity.RenderVillager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Shared renderer for the newer mobs: each registration binds a
 * {model kind, texture path, shadow size} tuple to a {@link ModelModernMob}.
 */
public class ModernMobRenderer extends RenderLiving {

    /** Texture path under assets/etfuturum/textures/entity/. */
    private static ResourceLocation texture(String path) {
        // For example "llama/creamy" becomes etfuturum:textures/entity/llama/creamy.png; a new
        // ResourceLocation is built on every call.
        return new ResourceLocation("etfuturum", "textures/entity/" + path + ".png");
    }

    /**
     * The model kind string. func_77032_a compares a layer's kind against it to decide whether
     * that layer needs its own model.
     */
    private final String kind;
    /**
     * Default texture path, returned by func_110775_a when no state-specific branch returns first.
     */
    private final String texture;
    private final ModelModernMob model;
    private ModelModernMob layer;
    /**
     * One crossbow item renderer shared by every instance, used only when the held item is an
     * ItemCrossbow.
     */
    private static final ItemCrossbowRenderer CROSSBOW = new ItemCrossbowRenderer();
    /**
     * Built only for the "nautilus" kind and null otherwise, so func_77041_b tests for null before
     * choosing it. EntityZombieNautilus is registered with the same kind, so it gets these models
     * too.
     */
    private final ModelModernMob baby;
    private final ModelModernMob coral;

    public ModernMobRenderer(String model, String texture, float shadow) {
        super(new ModelModernMob(model), shadow);
        this.kind = model;
        this.texture = texture;
        // Kept as the default body model, because func_77041_b overwrites field_77045_g on every
        // call and needs something to fall back to.
        this.model = (ModelModernMob) field_77045_g;
        this.coral = model.equals("nautilus") ? new ModelModernMob("nautilus_coral") : null;
        this.baby = model.equals("nautilus") ? new ModelModernMob("nautilus_baby") : null;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Branches are tested in order and the first match returns.
        if (entity instanceof EntityPanda) {
            EntityPanda panda = (EntityPanda) entity;
            // The gene indexes a seven-entry table, so getGene must return 0 to 6; gene 4, for
            // example, gives panda/brown_panda.
            return texture("panda/" + new String[] { "panda", "lazy_panda", "worried_panda", "playful_panda", "brown_panda", "weak_panda", "aggressive_panda" }[panda.getGene()]);
        }
        if (entity instanceof EntityLlama) {
            EntityLlama llama = (EntityLlama) entity;
            // The variant must be 0 to 3; variant 2 gives llama/brown.
            return texture("llama/" + new String[] { "creamy", "white", "brown", "gray" }[llama.getVariant()]);
        }
        if (entity instanceof EntityCopperGolem) {
            EntityCopperGolem golem = (EntityCopperGolem) entity;
            // Oxidation must be 0 to 3, from plain copper_golem up to oxidized_copper_golem.
            return texture("copper_golem/" + new String[] { "copper_golem", "exposed_copper_golem", "weathered_copper_golem", "oxidized_copper_golem" }[golem.getOxidation()]);
        }
        if (entity instanceof EntityHappyGhast) {
            EntityHappyGhast ghast = (EntityHappyGhast) entity;
            return texture("ghast/" + (ghast.func_70631_g_() ? "ghastling" : "happy_ghast"));
        }
        if (entity instanceof EntityZombieNautilus) {
            EntityZombieNautilus nautilus = (EntityZombieNautilus) entity;
            // Variant 1 selects the coral texture; any other value selects the plain one.
            return texture("nautilus/" + (nautilus.getVariant() == 1 ? "zombie_nautilus_coral" : "zombie_nautilus"));
        }
        if (entity instanceof EntityNautilus) {
            EntityNautilus nautilus = (EntityNautilus) entity;
            // Only the func_70631_g_ case differs; otherwise a nautilus falls through to the
            // default texture.
            if (nautilus.func_70631_g_()) return texture("nautilus/nautilus_baby");
        }
        // The charging texture is used whenever func_70638_az returns non-null.
        if (entity instanceof EntityVex && ((EntityVex) entity).func_70638_az() != null) return texture("illager/vex_charging");
        return texture(texture);
    }

    @Override
    protected void func_77041_b(EntityLivingBase entity, float partial) {
        ModelModernMob coral;
        // Picks the coral model for a variant-1 zombie nautilus, the baby model when one exists
        // and func_70631_g_ is true, and the default model otherwise. Assigning field_77045_g on
        // every call also restores the default after a baby or coral entity, since one renderer
        // instance draws every entity of its class.
        if (this.coral != null && entity instanceof EntityZombieNautilus && ((EntityZombieNautilus) entity).getVariant() == 1) coral = this.coral;
        else coral = this.baby != null && entity.func_70631_g_() ? this.baby : this.model;
        field_77045_g = coral;
    }

    @Override
    protected void func_77036_a(EntityLivingBase entity, float limb, float amount, float age, float yaw, float pitch, float scale) {
        // When func_82150_aj is true, the illusioner is drawn as four translucent copies, and the
        // early return skips the normal single draw.
        if (entity instanceof EntityIllusioner && entity.func_82150_aj()) {
            // The texture has to be bound here because this branch calls the model's draw itself.
            func_110777_b(entity);
            // Saves blend and colour state so that glPopAttrib below restores both.
            GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(1F, 1F, 1F, 0.65F);
            // Each copy sits 1.4 units from the centre, at quarter-turn steps of 1.5708 radians
            // offset by the entity id. With id 0 the x,z offsets are (0, 1.4), (1.4, 0), (0, -1.4)
            // and (-1.4, 0).
            for (int i = 0; i < 4; i++) {
                GL11.glPushMatrix();
                GL11.glTranslatef((float) Math.sin(i * 1.5708 + entity.func_145782_y()) * 1.4F, 0F, (float) Math.cos(i * 1.5708 + entity.func_145782_y()) * 1.4F);
                field_77045_g.func_78088_a(entity, limb, amount, age, yaw, pitch, scale);
                GL11.glPopMatrix();
            }
            // Resets the colour to opaque white so later drawing is not tinted by the 0.65 alpha.
            GL11.glColor4f(1F, 1F, 1F, 1F);
            GL11.glPopAttrib();
            return;
        }
        super.func_77036_a(entity, limb, amount, age, yaw, pitch, scale);
    }

    @Override
    protected int func_77032_a(EntityLivingBase entity, int pass, float partial) {
        // path stays null unless a branch picks a layer texture. layerKind stays equal to kind
        // when the layer reuses the body model's shape.
        String path = null;
        String layerKind = kind;
        if (entity instanceof EntityLlama && pass == 0) {
            EntityLlama llama = (EntityLlama) entity;
            // Decor 0 to 15 indexes COLORS, so decor 14 gives equipment/llama_body/red. A negative
            // decor on a trader llama uses the trader body texture instead.
            if (llama.getDecor() >= 0) path = "equipment/llama_body/" + COLORS[llama.getDecor()];
            else if (llama instanceof EntityTraderLlama) path = "equipment/llama_body/trader_llama";
        }
        if (entity instanceof EntityRideableMob) {
            EntityRideableMob mount = (EntityRideableMob) entity;
            // Saddle and harness layers are drawn on pass 0; nautilus body armour is drawn on pass
            // 1.
            if (pass == 0 && mount.isSaddled()) {
                if (mount instanceof EntityHappyGhast) {
                    // The variant indexes COLORS and so must be 0 to 15; variant 3 gives
                    // light_blue_harness.
                    path = "equipment/happy_ghast_body/" + COLORS[mount.getVariant()] + "_harness";
                    layerKind = "harness";
                } else if (mount instanceof EntityCamel) {
                    path = "equipment/" + (mount instanceof EntityCamelHusk ? "camel_husk" : "camel") + "_saddle/saddle";
                    layerKind = "camel_saddle";
                } else if (mount instanceof EntityNautilus) {
                    path = "equipment/nautilus_saddle/saddle";
                    layerKind = "nautilus_saddle";
                }
            } else if (pass == 1 && mount instanceof EntityNautilus && mount.getBodyEquipment() != null) {
                // The item damage picks the armour material and is clamped at 4, so any value
                // above 4 maps to netherite. Damage 0 gives copper and damage 2 gives iron; the
                // value must not be negative.
                path = "equipment/nautilus_body/" + new String[] { "copper", "gold", "iron", "diamond", "netherite" }[Math.min(4, mount.getBodyEquipment().func_77960_j())];
                layerKind = "nautilus_armor";
            }
        }
        // These checks run after the mount checks, so on pass 0 they replace any path set above.
        if (entity instanceof EntityBreeze && pass == 0) {
            path = "breeze/breeze_wind";
            layerKind = "breeze_wind";
        }
        // The warden keeps layerKind equal to kind, so its glow layer is drawn on the body model.
        if (entity instanceof EntityWarden && pass == 0) path = "warden/warden_bioluminescent_layer";
        // Returning -1 means there is no layer to draw for this pass.
        if (path == null) return -1;
        // Layers with their own shape get a separate model; the rest reuse the body model.
        if (!layerKind.equals(kind)) {
            // Separate shapes such as "harness" or "camel_saddle" come from the shared cache
            // rather than being built per call.
            layer = Layers.get(layerKind);
            func_77042_a(layer);
        } else func_77042_a(field_77045_g);
        func_110776_a(texture(path));
        // Clears any tint so the layer texture draws in its own colours.
        GL11.glColor4f(1F, 1F, 1F, 1F);
        return 1;
    }

    /** Caches layer models by kind. */
    private static class Layers {
        /**
         * Static, so all renderer instances share one model per layer kind; each model is created
         * on first request and kept.
         */
        private static final Map<String, ModelModernMob> MODELS = new HashMap<String, ModelModernMob>();

        static ModelModernMob get(String kind) {
            ModelModernMob model = MODELS.get(kind);
            if (model == null) {
                model = new ModelModernMob(kind);
                MODELS.put(kind, model);
            }
            return model;
        }
    }

    /**
     * Sixteen colour names at indexes 0 to 15, indexed by llama decor and by happy ghast variant.
     */
    private static final String[] COLORS = { "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black" };

    @Override
    protected void func_77029_c(EntityLivingBase entity, float partial) {
        ItemStack stack = entity.func_70694_bm();
        if (stack == null) return;
        // Only these four types draw a held item; every other type returns before any GL state
        // changes.
        if (!(entity instanceof EntityIllager || entity instanceof EntityVex || entity instanceof EntityAllay || entity instanceof EntityCopperGolem)) return;
        // The push and pop keep the arm pose and item transforms from leaking into later drawing.
        GL11.glPushMatrix();
        // Uses this.model, the default body model, even when func_77041_b has swapped in a baby or
        // coral model.
        this.model.poseArm(0.0625F);
        if (stack.func_77973_b() instanceof ItemCrossbow) {
            CROSSBOW.renderModernHand(stack, entity);
        } else {
            // Shifts the item, tips it 90 degrees about x and shrinks it to 60% so it sits at the
            // posed arm.
            GL11.glTranslatef(-0.07F, 0.5F, -0.1F);
            GL11.glRotatef(-90F, 1F, 0F, 0F);
            GL11.glScalef(0.6F, 0.6F, 0.6F);
            field_76990_c.field_78721_f.func_78443_a(entity, stack, 0);
        }
        GL11.glPopMatrix();
    }

    /** Registers every renderer of this group. */
    public static void register() {
        // Each call builds a separate renderer, and several share a kind; the four illagers all
        // use "illager" with different textures.
        register(EntityPillager.class, "illager", "illager/pillager", 0.5F);
        register(EntityVindicator.class, "illager", "illager/vindicator", 0.5F);
        register(EntityEvoker.class, "illager", "illager/evoker", 0.5F);
        register(EntityIllusioner.class, "illager", "illager/illusioner", 0.5F);
        register(EntityVex.class, "vex", "illager/vex", 0.3F);
        register(EntityRavager.class, "ravager", "illager/ravager", 1.1F);
        register(EntityPanda.class, "panda", "panda/panda", 0.9F);
        // Both llama types start from the creamy texture, which func_110775_a replaces according
        // to the variant.
        register(EntityLlama.class, "llama", "llama/creamy", 0.7F);
        register(EntityTraderLlama.class, "llama", "llama/creamy", 0.7F);
        register(EntityAllay.class, "allay", "allay/allay", 0.2F);
        register(EntityWarden.class, "warden", "warden/warden", 0.8F);
        register(EntityBreeze.class, "breeze", "breeze/breeze", 0.5F);
        register(EntityCamel.class, "camel", "camel/camel", 0.9F);
        register(EntityCamelHusk.class, "camel", "camel/camel_husk", 0.9F);
        register(EntitySniffer.class, "sniffer", "sniffer/sniffer", 1F);
        register(EntityArmadillo.class, "armadillo", "armadillo", 0.4F);
        register(EntityCopperGolem.class, "copper_golem", "copper_golem/copper_golem", 0.4F);
        register(EntityHappyGhast.class, "happy_ghast", "ghast/happy_ghast", 1.5F);
        register(EntityNautilus.class, "nautilus", "nautilus/nautilus", 0.6F);
        register(EntityZombieNautilus.class, "nautilus", "nautilus/zombie_nautilus", 0.6F);
        register(EntityFox.class, "fox", "fox/fox", 0.4F);
        register(EntityGoat.class, "goat", "goat/goat", 0.5F);
        register(EntityRabbit.class, "rabbit", "rabbit/brown", 0.3F);
        // The wandering trader keeps the stock villager renderer and changes only its texture.
        RenderingRegistry.registerEntityRenderingHandler(EntityWanderingTrader.class, new RenderVillager() {
            @Override
            protected ResourceLocation func_110775_a(Entity entity) {
                return texture("wandering_trader");
            }
        });
        RenderingRegistry.registerEntityRenderingHandler(EntityCat.class, new CatRenderer());
        RenderingRegistry.registerEntityRenderingHandler(EntityBogged.class, new MobSkeletonRenderer(true));
        RenderingRegistry.registerEntityRenderingHandler(EntityParched.class, new MobSkeletonRenderer(false));
        RenderingRegistry.registerEntityRenderingHandler(EntityCrossbowBolt.class, new RenderArrow());
        RenderingRegistry.registerEntityRenderingHandler(EntityStatusArrow.class, new RenderArrow());
        RenderingRegistry.registerEntityRenderingHandler(EntityWindCharge.class, new RenderSnowball(ModItems.WIND_CHARGE.get()));
        RenderingRegistry.registerEntityRenderingHandler(EntityLlamaSpit.class, new LlamaSpitRenderer());
        RenderingRegistry.registerEntityRenderingHandler(EntityEvokerFangs.class, new EvokerFangsRenderer());
        // Draws nothing and returns no texture, so an EntityMobSeat is never visible.
        RenderingRegistry.registerEntityRenderingHandler(EntityMobSeat.class, new Render() {
            @Override
            public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partial) {}

            @Override
            protected ResourceLocation func_110775_a(Entity entity) {
                return null;
            }
        });
    }

    /**
     * Every registered class gets its own instance, so per-instance fields such as kind and
     * texture are never shared between classes.
     */
    private static void register(Class<? extends Entity> type, String model, String texture, float shadow) {
        RenderingRegistry.registerEntityRenderingHandler(type, new ModernMobRenderer(model, texture, shadow));
    }

    /** Seven small cubes, turned to the flight yaw and pitch. */
    private static class LlamaSpitRenderer extends Render {
        private final ModelRenderer spit;

        LlamaSpitRenderer() {
            // An empty anonymous ModelBase that only supplies the 64 by 32 texture size for the
            // cubes' texture mapping.
            ModelBase m = new ModelBase() {};
            m.field_78090_t = 64;
            m.field_78089_u = 32;
            this.spit = new ModelRenderer(m, 0, 0);
            // Seven 2 by 2 by 2 cubes share texture offset 0,0: one at the origin, plus one at -4
            // and one at +2 on each axis, forming a cross.
            this.spit.func_78789_a(-4F, 0F, 0F, 2, 2, 2);
            this.spit.func_78789_a(0F, -4F, 0F, 2, 2, 2);
            this.spit.func_78789_a(0F, 0F, -4F, 2, 2, 2);
            this.spit.func_78789_a(0F, 0F, 0F, 2, 2, 2);
            this.spit.func_78789_a(2F, 0F, 0F, 2, 2, 2);
            this.spit.func_78789_a(0F, 2F, 0F, 2, 2, 2);
            this.spit.func_78789_a(0F, 0F, 2F, 2, 2, 2);
        }

        @Override
        protected ResourceLocation func_110775_a(Entity entity) {
            return texture("llama/spit");
        }

        @Override
        public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partial) {
            func_110777_b(entity);
            GL11.glPushMatrix();
            GL11.glTranslated(x, y, z);
            // Blends the previous and current yaw by partial, then subtracts 90; previous 10,
            // current 20 and partial 0.5 give 15 - 90 = -75 degrees.
            GL11.glRotatef(entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partial - 90F, 0F, 1F, 0F);
            // Pitch is blended the same way and turned about the z axis.
            GL11.glRotatef(entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partial, 0F, 0F, 1F);
            // A scale of 0.0625 makes 16 model units span one world unit.
            spit.func_78785_a(0.0625F);
            GL11.glPopMatrix();
        }
    }

    private static class CatRenderer extends RenderOcelot {
        CatRenderer() {
            super(new ModelOcelot(), 0.4F);
        }

        private static final String[] SKINS = { "tabby", "black", "red", "siamese", "british_shorthair", "calico", "persian", "ragdoll", "white", "jellie", "all_black" };

        @Override
        protected ResourceLocation func_110775_a(Entity entity) {
            // The variant must be 0 to 10; variant 5 gives cat/calico. The cast relies on this
            // renderer being registered only for EntityCat.
            return texture("cat/" + SKINS[((EntityCat) entity).getVariant()]);
        }

        @Override
        protected int func_77032_a(EntityLivingBase entity, int pass, float partial) {
            // The collar is drawn on pass 0 only when func_70909_n is true, reusing the cat's own
            // body model.
            if (pass == 0 && ((EntityCat) entity).func_70909_n()) {
                func_77042_a(this.field_77045_g);
                func_110776_a(texture("cat/cat_collar"));
                // The collar colour is reversed against the dye table: collar 0 reads entry 15 and
                // collar 15 reads entry 0.
                int color = ItemDye.field_150922_c[15 - ((EntityCat) entity).getCollarColor()];
                // Unpacks 0xRRGGBB into three 0 to 1 floats; 0xFF8000 gives 1.0, about 0.5 and 0.
                GL11.glColor3f((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F);
                return 1;
            }
            return -1;
        }
    }

    private static class MobSkeletonRenderer extends RenderSkeleton {
        /**
         * True for bogged and false for parched; it picks the texture and decides whether the
         * overlay is drawn.
         */
        private final boolean bogged;
        /**
         * Inflated by 0.25 so the overlay sits just outside the skeleton body.
         */
        private final ModelZombie overlay = new ModelZombie(0.25F, true);

        MobSkeletonRenderer(boolean bogged) {
            this.bogged = bogged;
        }

        @Override
        protected ResourceLocation func_110775_a(Entity entity) {
            return texture("skeleton/" + (bogged ? "bogged" : "parched"));
        }

        @Override
        protected int func_77032_a(EntityLivingBase entity, int pass, float partial) {
            // bogged is tested first, so the EntityBogged cast never runs for a parched entity.
            // The overlay is drawn on pass 1 until the mob is sheared; every other case defers to
            // the superclass.
            if (bogged && pass == 1 && !((EntityBogged) entity).isSheared()) {
                func_77042_a(this.overlay);
                func_110776_a(texture("skeleton/bogged_overlay"));
                return 1;
            }
            return super.func_77032_a(entity, pass, partial);
        }
    }
}
