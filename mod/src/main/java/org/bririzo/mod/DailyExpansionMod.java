/*
 * Builds a Forge config spec in a static block and registers it as a common config file. It
 * forwards server-side world loads, player logins, respawns and end-of-tick events to one
 * ExpansionManager, which is given the config value handles. The config listener only logs the
 * current settings.
 */
package org.bririzo.mod;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main entry point for the DailyExpansion mod.
 * Handles Forge lifecycle events and delegates the core logic to ExpansionManager.
 */
@Mod(DailyExpansionMod.MOD_ID)
public class DailyExpansionMod {
    static final String MOD_ID = "mod";
    private static final String CONFIG_FILE = "dailyexpansion.toml";
    private static final Logger LOGGER = LogManager.getLogger();

    private static final ForgeConfigSpec.BooleanValue USE_FIXED_CENTER;
    private static final ForgeConfigSpec.IntValue START_CHUNK_RADIUS;
    private static final ForgeConfigSpec.BooleanValue CLEAR_VANILLA_TERRAIN;
    private static final ForgeConfigSpec.BooleanValue ENABLE_DAILY_EXPANSION;
    private static final ForgeConfigSpec.IntValue EXPANSION_DISTANCE;
    private static final ForgeConfigSpec.BooleanValue SPAWN_MOBS;
    private static final ForgeConfigSpec.BooleanValue GENERATE_LOOT_CHESTS;
    private static final ForgeConfigSpec CONFIG_SPEC;

    /**
     * Static initialization runs before this instance initializer, so every config handle passed
     * here is already assigned. The manager gets the handles rather than values, and
     * ForgeConfigSpec handles return the current config value on get().
     */
    private final ExpansionManager manager = new ExpansionManager(
        LOGGER,
        USE_FIXED_CENTER,
        START_CHUNK_RADIUS,
        CLEAR_VANILLA_TERRAIN,
        ENABLE_DAILY_EXPANSION,
        EXPANSION_DISTANCE,
        SPAWN_MOBS,
        GENERATE_LOOT_CHESTS
    );

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Each push starts a named TOML table and each pop closes it; the pushes and pops must
        // balance before build() is called.
        builder.push("general");
        USE_FIXED_CENTER = builder
            .comment("Whether the starting platform always anchors at (0, 0).")
            .define("useFixedCenter", true);
        START_CHUNK_RADIUS = builder
            .comment("Half-width of the initial platform in chunks.")
            .defineInRange("startChunkRadius", 2, 0, 16);
        ENABLE_DAILY_EXPANSION = builder
            .comment("If true, expand the platform every sunrise.")
            .define("enableDailyExpansion", true);
        EXPANSION_DISTANCE = builder
            .comment("How many chunks to add during each expansion tick.")
            .defineInRange("expansionDistance", 4, 1, 32);
        builder.pop();

        builder.push("worldgen");
        CLEAR_VANILLA_TERRAIN = builder
            .comment("Clear vanilla terrain before generating chunks.")
            .define("clearVanillaTerrain", true);
        GENERATE_LOOT_CHESTS = builder
            .comment("Toggle loot chest spawning on generated chunks.")
            .define("generateLootChests", true);
        SPAWN_MOBS = builder
            .comment("Whether biome generators spawn themed mobs.")
            .define("spawnMobs", true);
        builder.pop();
        CONFIG_SPEC = builder.build();
    }

    public DailyExpansionMod() {
        // The config listener goes on the mod bus, while register(this) subscribes the
        // @SubscribeEvent instance methods below to the game event bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onConfigLoad);
        MinecraftForge.EVENT_BUS.register(this);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG_SPEC, CONFIG_FILE);
    }

    private void onConfigLoad(final ModConfigEvent event) {
        // ModConfigEvent covers both loading and reloading of any config owned by this mod, so the
        // identity check skips configs built from other specs.
        if (event.getConfig().getSpec() != CONFIG_SPEC) {
            return;
        }
        LOGGER.info(
            "Config loaded: centerMode={}, radius={}, expansionDistance={}",
            USE_FIXED_CENTER.get() ? "fixed" : "player",
            START_CHUNK_RADIUS.get(),
            EXPANSION_DISTANCE.get()
        );
    }

    @SubscribeEvent
    public void onWorldLoad(LevelEvent.Load event) {
        // LevelEvent.Load also fires for client-side levels, and only server levels are handed to
        // the manager.
        if (event.getLevel() instanceof ServerLevel level) {
            manager.handleWorldLoad(level);
        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The manager receives the level the player is currently in, together with the player.
            manager.handlePlayerJoin(player.serverLevel(), player);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            manager.handlePlayerRespawn(player.serverLevel(), player);
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires at both START and END of each server tick, so checking the phase
        // means the manager runs once per tick, after the world has updated.
        if (event.phase == TickEvent.Phase.END) {
            manager.handleServerTick(event.getServer());
        }
    }
}
