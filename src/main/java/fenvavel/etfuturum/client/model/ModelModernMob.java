/*
 * Builds a renderable mob model for one named kind from a shared JSON definition, then poses and
 * draws it each frame. The constructor turns each listed part into a renderer node hung under the
 * root or under its named parent, and keeps each part's rest pose by name. Each render resets
 * every part to that rest pose and makes it visible. It then adds head turn, leg swing and
 * entity-specific rotations or visibility changes to parts found by their last path segment, and
 * draws the root inside a pushed GL matrix. poseArm applies the chain of transforms from the root
 * down to the right arm.
 */
package fenvavel.etfuturum.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fenvavel.etfuturum.entities.EntityAllay;
import fenvavel.etfuturum.entities.EntityArmadillo;
import fenvavel.etfuturum.entities.EntityCamel;
import fenvavel.etfuturum.entities.EntityCopperGolem;
import fenvavel.etfuturum.entities.EntityCreaking;
import fenvavel.etfuturum.entities.EntityHappyGhast;
import fenvavel.etfuturum.entities.EntityIllager;
import fenvavel.etfuturum.entities.EntityIllusioner;
import fenvavel.etfuturum.entities.EntityLlama;
import fenvavel.etfuturum.entities.EntityNautilus;
import fenvavel.etfuturum.entities.EntityPanda;
import fenvavel.etfuturum.entities.EntityPiglin;
import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.entities.EntityRavager;
import fenvavel.etfuturum.entities.EntitySniffer;
import fenvavel.etfuturum.entities.EntityStrider;
import fenvavel.etfuturum.entities.EntityVex;
import fenvavel.etfuturum.entities.EntityWarden;
import fenvavel.etfuturum.items.ItemCrossbow;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ModelModernMob extends ModelBase {
	/**
	 * Shared by every instance: parsed on the first construction and reused for later kinds.
	 */
	private static JsonObject definitions;
	private final ModelRenderer root;
	private final Map<String, ModelRenderer> parts = new LinkedHashMap<>();
	/**
	 * Rest pose for each part, six floats, used to undo the previous frame's additive rotations.
	 */
	private final Map<String, float[]> poses = new LinkedHashMap<>();
	/**
	 * Key into the definitions, also tested during rendering for armadillo and breeze kinds.
	 */
	private final String kind;

	public ModelModernMob(String kind) {
		this.kind = kind;
		if (definitions == null) {
			// Reads the JSON through the client resource manager; an IOException becomes an
			// IllegalStateException, so construction fails when the file cannot be read.
			try (Reader reader = new InputStreamReader(Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("etfuturum:models/mobs.json")).func_110527_b(), StandardCharsets.UTF_8)) {
				definitions = new JsonParser().parse(reader).getAsJsonObject();
			} catch (IOException exception) {
				throw new IllegalStateException("Missing native mob model definitions", exception);
			}
		}
		JsonObject definition = definitions.getAsJsonObject(kind);
		// Gson returns null for an absent key, so an unknown kind fails here instead of throwing a
		// later NullPointerException.
		if (definition == null) throw new IllegalArgumentException("Unknown mob model " + kind);
		this.field_78090_t = definition.get("width").getAsInt();
		this.field_78089_u = definition.get("height").getAsInt();
		this.root = new ModelRenderer(this);
		JsonArray offset = definition.getAsJsonArray("offset");
		// The offset array needs at least three numbers; it positions the root that all parts hang
		// from.
		this.root.func_78793_a(offset.get(0).getAsFloat(), offset.get(1).getAsFloat(), offset.get(2).getAsFloat());
		for (JsonElement partElement : definition.getAsJsonArray("parts")) {
			JsonObject part = partElement.getAsJsonObject();
			String name = part.get("name").getAsString();
			String parent = part.get("parent").getAsString();
			ModelRenderer node = new ModelRenderer(this);
			// pose: rotation point x, y, z followed by rotation angles x, y, z
			float[] pose = new float[6];
			// The pose array must hold at least six numbers; any extra entries are ignored.
			for (int index = 0; index < 6; index++) pose[index] = part.getAsJsonArray("pose").get(index).getAsFloat();
			node.func_78793_a(pose[0], pose[1], pose[2]);
			node.field_78795_f = pose[3];
			node.field_78796_g = pose[4];
			node.field_78808_h = pose[5];
			// cube: texture u, v, origin x, y, z, size x, y, z, inflate, mirror
			for (JsonElement cubeElement : part.getAsJsonArray("cubes")) {
				JsonArray cube = cubeElement.getAsJsonArray();
				// The mirror flag is set on the node before each cube is added, so each cube takes
				// its own flag and the node keeps the last cube's value.
				node.field_78809_i = cube.get(9).getAsBoolean();
				node.func_78784_a(cube.get(0).getAsInt(), cube.get(1).getAsInt());
				node.func_78790_a(cube.get(2).getAsFloat(), cube.get(3).getAsFloat(), cube.get(4).getAsFloat(), cube.get(5).getAsInt(), cube.get(6).getAsInt(), cube.get(7).getAsInt(), cube.get(8).getAsFloat());
			}
			(parent.isEmpty() ? root : parts.get(parent)).func_78792_a(node);
			parts.put(name, node);
			poses.put(name, pose);
		}
	}

	/**
	 * Scans in definition order and returns the first part whose full name equals the name or ends
	 * in "/" plus it, so "right_arm" matches "body/right_arm". Returns null when nothing matches,
	 * and callers then do nothing.
	 */
	private ModelRenderer find(String name) {
		for (Map.Entry<String, ModelRenderer> part : parts.entrySet()) {
			if (part.getKey().equals(name) || part.getKey().endsWith("/" + name)) return part.getValue();
		}
		return null;
	}

	/**
	 * Applies the root transform, then each node along the first path ending in right_arm. For
	 * "body/right_arm" it applies "body" and then "body/right_arm". Every prefix must itself be a
	 * part name. With no such arm, only the root is applied.
	 */
	public void poseArm(float partial) {
		root.func_78794_c(partial);
		String path = null;
		for (String name : parts.keySet()) {
			if (name.equals("right_arm") || name.endsWith("/right_arm")) {
				path = name;
				break;
			}
		}
		if (path != null) {
			String current = "";
			for (String segment : path.split("/")) {
				// Adds the separator only after the first segment, so each prefix matches a key
				// exactly.
				current += current.isEmpty() ? "" : "/";
				current += segment;
				parts.get(current).func_78794_c(partial);
			}
		}
	}

	/**
	 * Adds to the current angles rather than setting them, so several calls on one part stack
	 * within a frame.
	 */
	private void rotate(String name, float x, float y, float z) {
		ModelRenderer part = find(name);
		if (part != null) {
			part.field_78795_f += x;
			part.field_78796_g += y;
			part.field_78808_h += z;
		}
	}

	private void show(String name, boolean visible) {
		ModelRenderer part = find(name);
		if (part != null) part.field_78806_j = visible;
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// Restores rest pose and visibility first, because rotate adds and show persists. Without
		// this, angles would grow every frame and hidden parts would stay hidden.
		for (Map.Entry<String, ModelRenderer> entry : parts.entrySet()) {
			ModelRenderer part = entry.getValue();
			float[] pose = poses.get(entry.getKey());
			part.func_78793_a(pose[0], pose[1], pose[2]);
			part.field_78795_f = pose[3];
			part.field_78796_g = pose[4];
			part.field_78808_h = pose[5];
			part.field_78806_j = true;
		}
		// 0.0174533 converts degrees to radians: a 90 degree yaw becomes about 1.571.
		rotate("head", headPitch * 0.0174533F, netHeadYaw * 0.0174533F, 0);
		// Leg swing angle: cosine of the swing phase scaled by 1.2 and by limbSwingAmount, so it
		// is 0 when standing still and at most ±1.2 radians.
		float walk = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
		rotate("right_leg", walk, 0, 0);
		rotate("left_leg", -walk, 0, 0);
		rotate("right_hind_leg", walk, 0, 0);
		rotate("left_hind_leg", -walk, 0, 0);
		// Front legs take the opposite sign of the hind legs on the same side, so diagonal legs
		// move together.
		rotate("right_front_leg", -walk, 0, 0);
		rotate("left_front_leg", walk, 0, 0);
		for (String name : parts.keySet()) {
			// Sets tentacle pitch outright, between -0.1 and 0.5. The name's hash modulo 9 (from
			// -8 to 8) offsets the phase so tentacles do not move in step.
			if (name.contains("tentacle")) parts.get(name).field_78795_f = 0.2F + 0.3F * MathHelper.func_76126_a(ageInTicks * 0.15F + name.hashCode() % 9);
		}

		if (entity instanceof EntityLlama) {
			EntityLlama llama = (EntityLlama) entity;
			show("right_chest", llama.hasChest());
			show("left_chest", llama.hasChest());
		}
		if (entity instanceof EntityIllager) {
			EntityIllager illager = (EntityIllager) entity;
			// Ravagers are excluded from the illager arm logic.
			if (!(entity instanceof EntityRavager)) {
				boolean crossbow = illager.func_70694_bm() != null && illager.func_70694_bm().func_77973_b() instanceof ItemCrossbow;
				boolean armed = illager.isAttacking() || crossbow;
				// The combined "arms" part shows only while unarmed; the separate arms replace it
				// when attacking or holding a crossbow.
				show("arms", !armed);
				show("right_arm", armed);
				show("left_arm", armed);
				if (crossbow && entity instanceof EntityPillager) {
					EntityPillager pillager = (EntityPillager) entity;
					// A charge count of zero or more means charging. The count gets the partial
					// tick added, taken as ageInTicks minus ticks existed and clamped to 0..1, so
					// the pose moves smoothly between ticks.
					if (pillager.getCrossbowChargeTicks() >= 0) CrossbowPose.charge(find("right_arm"), find("left_arm"), pillager.getCrossbowChargeTicks() + MathHelper.func_76131_a(ageInTicks - entity.field_70173_aa, 0, 1), ItemCrossbow.chargeTime(illager.func_70694_bm()));
					else if (illager.isAttacking() && ItemCrossbow.charged(illager.func_70694_bm())) CrossbowPose.hold(find("right_arm"), find("left_arm"), find("head"));
					else {
						rotate("right_arm", -walk * 0.5F - 0.314159F, 0, 0);
						rotate("left_arm", walk, 0, 0);
					}
				} else {
					rotate("right_arm", armed ? -1.3F : -walk, 0, 0);
					// An illusioner always raises its left arm; other illagers swing it opposite
					// to the right arm.
					rotate("left_arm", entity instanceof EntityIllusioner ? -1.3F : walk, 0, 0);
				}
			}
		}
		if (entity instanceof EntityVex || entity instanceof EntityAllay) {
			// Wing yaw swings around 0.6 with amplitude 0.5, so the right wing ranges from 0.1 to
			// 1.1 and the left mirrors it.
			rotate("right_wing", 0, 0.6F + MathHelper.func_76134_b(ageInTicks * 0.8F) * 0.5F, 0);
			rotate("left_wing", 0, -0.6F - MathHelper.func_76134_b(ageInTicks * 0.8F) * 0.5F, 0);
			rotate("right_arm", -0.6F, 0, -0.2F);
			rotate("left_arm", -0.6F, 0, 0.2F);
		}
		if (entity instanceof EntityAllay && ((EntityAllay) entity).isDancing()) rotate("body", 0, ageInTicks * 0.15F, MathHelper.func_76126_a(ageInTicks * 0.3F) * 0.3F);
		if (entity instanceof EntityPiglin) {
			EntityPiglin piglin = (EntityPiglin) entity;
			// Admiring takes precedence over attacking.
			rotate("right_arm", piglin.isAdmiring() ? -0.9F : piglin.isAttacking() ? -1.3F : -walk, 0, 0);
			rotate("left_arm", piglin.isAdmiring() ? -0.9F : walk, 0, 0);
			rotate("left_ear", 0, 0, -MathHelper.func_76134_b(ageInTicks * 0.12F) * 0.1F);
			rotate("right_ear", 0, 0, MathHelper.func_76134_b(ageInTicks * 0.1F) * 0.1F);
		}
		if (entity instanceof EntityCreaking) {
			rotate("right_arm", -walk * 0.5F, 0, 0);
			rotate("left_arm", walk * 0.5F, 0, 0);
		}
		if (entity instanceof EntityStrider) {
			rotate("body", headPitch * 0.0174533F, netHeadYaw * 0.0174533F, MathHelper.func_76126_a(limbSwing * 1.5F) * limbSwingAmount * 0.1F);
			for (String name : parts.keySet()) {
				// Each bristle is rotated through its last path segment, with a phase offset from
				// the name's hash modulo 5.
				if (name.contains("bristle")) rotate(name.substring(name.lastIndexOf('/') + 1), 0, 0, MathHelper.func_76126_a(ageInTicks * 0.2F + name.hashCode() % 5) * 0.1F);
			}
		}
		if (entity instanceof EntityWarden) {
			EntityWarden warden = (EntityWarden) entity;
			int animation = warden.getAnimationState();
			// Animation state 1 raises both arms to -1.5; states of 2 or more also lean the body
			// forward and tip the head back.
			rotate("right_arm", animation == 1 ? -1.5F : -walk * 0.5F, 0, 0);
			rotate("left_arm", animation == 1 ? -1.5F : walk * 0.5F, 0, 0);
			if (animation >= 2) {
				rotate("body", 0.6F, 0, 0);
				rotate("head", -0.5F, 0, 0);
			}
			rotate("left_tendril", 0, 0, MathHelper.func_76134_b(ageInTicks * 0.15F) * 0.15F);
			rotate("right_tendril", 0, 0, -MathHelper.func_76134_b(ageInTicks * 0.15F) * 0.15F);
		}
		if (entity instanceof EntityCopperGolem) {
			EntityCopperGolem golem = (EntityCopperGolem) entity;
			// Holding any item raises both arms to -1 instead of swinging.
			rotate("right_arm", golem.func_70694_bm() == null ? -walk : -1, 0, 0);
			rotate("left_arm", golem.func_70694_bm() == null ? walk : -1, 0, 0);
		}
		if (entity instanceof EntityPanda) {
			EntityPanda panda = (EntityPanda) entity;
			if (panda.func_70113_ah()) {
				rotate("body", -0.9F, 0, 0);
				rotate("head", 0.5F + MathHelper.func_76126_a(ageInTicks * 0.3F) * 0.1F, 0, 0);
				rotate("right_front_leg", -1.1F, 0, 0);
				rotate("left_front_leg", -1.1F, 0, 0);
			}
		}
		if (entity instanceof EntityArmadillo && ((EntityArmadillo) entity).isRolled()) {
			// While rolled, the body and all four legs hide and the separate "cube" part shows in
			// their place.
			show("body", false);
			show("right_hind_leg", false);
			show("left_hind_leg", false);
			show("right_front_leg", false);
			show("left_front_leg", false);
			show("cube", true);
		} else if (kind.equals("armadillo")) show("cube", false);
		if (entity instanceof EntityCamel && ((EntityCamel) entity).isSitting()) {
			rotate("left_front_leg", -1.5F, 0, 0);
			rotate("right_front_leg", -1.5F, 0, 0);
			rotate("left_hind_leg", -1.5F, 0, 0);
			rotate("right_hind_leg", -1.5F, 0, 0);
		}
		if (entity instanceof EntitySniffer && ((EntitySniffer) entity).isDigging()) rotate("head", 0.5F + MathHelper.func_76126_a(ageInTicks * 0.5F) * 0.15F, 0, 0);
		if (entity instanceof EntityNautilus) {
			rotate("body", MathHelper.func_76126_a(ageInTicks * 0.12F) * 0.05F, MathHelper.func_76126_a(ageInTicks * 0.10F) * 0.04F, 0);
		}
		if (kind.startsWith("breeze")) {
			// Breeze layers spin in proportion to age at different rates, with the middle layer
			// turning the other way.
			rotate("rods", 0, ageInTicks * 0.1F, 0);
			rotate("wind_mid", 0, -ageInTicks * 0.08F, 0);
			rotate("wind_top", 0, ageInTicks * 0.06F, 0);
		}

		// Push and pop keep the translate and scale below from affecting later rendering.
		GL11.glPushMatrix();
		if (entity instanceof EntityHappyGhast) {
			// Scales a happy ghast to 4, or to 0.95 as a child. The shift 24*(1-size) keeps the
			// model aligned: for size 4 it is -72 units times scale.
			float size = entity instanceof EntityAgeable && ((EntityAgeable) entity).func_70631_g_() ? 0.95F : 4;
			GL11.glTranslatef(0, 24 * (1 - size) * scale, 0);
			GL11.glScalef(size, size, size);
		} else if (entity instanceof EntityLivingBase && ((EntityLivingBase) entity).func_70631_g_() && !(entity instanceof EntityNautilus)) {
			GL11.glTranslatef(0, 12 * scale, 0);
			GL11.glScalef(0.5F, 0.5F, 0.5F);
		} else if (entity instanceof EntityCamel && ((EntityCamel) entity).isSitting()) {
			// Lowers a sitting adult camel by 10 units; a sitting child takes only the branch
			// above.
			GL11.glTranslatef(0, 10 * scale, 0);
		}
		// Drawing the root draws every attached part with the poses set above.
		root.func_78785_a(scale);
		GL11.glPopMatrix();
	}
}
