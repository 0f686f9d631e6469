// Stand-in for Minecraft 1.12.2 (not the game): the client's player (Minecraft.launchIntegratedServer shares its inventory with the server's).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {

    public EntityPlayerSP(World world, GameProfile profile) {
        // Vanilla gets the profile from the client's network handler instead.
        super(world, profile);
    }
}
