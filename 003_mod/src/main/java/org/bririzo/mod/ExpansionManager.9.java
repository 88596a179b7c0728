package org.bririzo.mod;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Maps biome names to vanilla chest loot table keys and places small groups of biome-specific mobs
 * into a chunk.
 */
public class ExpansionManager {

    /**
     * A single unseeded generator is shared by all instances and used for every spawn choice, so
     * results do not follow the world seed and differ between runs.
     */
    private static final Random RANDOM = new Random();

    // Новые loot tables для биомов
    private static final ResourceKey<LootTable> SIMPLE_DUNGEON_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> PLAINS_HOUSE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_plains_house"));

    private static final ResourceKey<LootTable> MINESHAFT_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> STRONGHOLD_LIBRARY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_library"));

    private static final ResourceKey<LootTable> DESERT_PYRAMID_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/desert_pyramid"));

    private static final ResourceKey<LootTable> UNDERWATER_RUIN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/underwater_ruin_big"));

    private static final ResourceKey<LootTable> JUNGLE_TEMPLE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/jungle_temple"));

    private static final ResourceKey<LootTable> BASTION_TREASURE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_treasure"));

    private static final ResourceKey<LootTable> ANCIENT_CITY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/ancient_city"));

    private static final ResourceKey<LootTable> END_CITY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/end_city_treasure"));

    private static final ResourceKey<LootTable> NETHER_BRIDGE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/nether_bridge"));

    private static final ResourceKey<LootTable> SHIPWRECK_TREASURE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/shipwreck_treasure"));

    private static final ResourceKey<LootTable> PILLAGER_OUTPOST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/pillager_outpost"));

    /**
     * Several biome keys point at vanilla tables already named above. Cherry grove shares the
     * plains house table, volcanic shares bastion treasure, coral reef shares shipwreck treasure,
     * and the last five repeat earlier paths as well. Editing one of these paths does not change
     * the other constant, even though both currently give the same loot.
     */
    private static final ResourceKey<LootTable> CHERRY_GROVE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_plains_house"));

    private static final ResourceKey<LootTable> SAVANNA_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_savanna_house"));

    private static final ResourceKey<LootTable> VOLCANIC_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_treasure"));

    private static final ResourceKey<LootTable> CORAL_REEF_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/shipwreck_treasure"));

    private static final ResourceKey<LootTable> ENCHANTED_FOREST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_library"));

    private static final ResourceKey<LootTable> QUARTZ_DESERT_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/desert_pyramid"));

    private static final ResourceKey<LootTable> EMERALD_VEIN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_toolsmith"));

    private static final ResourceKey<LootTable> HAUNTED_SWAMP_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> MECHANICAL_FACTORY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    // Приватные методы
    private ResourceKey<LootTable> getLootTableForBiome(String biomeType) {
        // Matching is exact and case-sensitive. Any name not listed falls back to
        // SIMPLE_DUNGEON_LOOT. A null biomeType makes the string switch throw
        // NullPointerException.
        return (ResourceKey)(switch (biomeType) {
            case "plains" -> PLAINS_HOUSE_LOOT;
            case "forest" -> MINESHAFT_LOOT;
            case "mountain" -> STRONGHOLD_LIBRARY_LOOT;
            case "desert" -> DESERT_PYRAMID_LOOT;
            case "lake" -> UNDERWATER_RUIN_LOOT;
            case "jungle" -> JUNGLE_TEMPLE_LOOT;
            case "mushroom" -> BASTION_TREASURE_LOOT;
            case "nether" -> NETHER_BRIDGE_LOOT;
            case "end" -> END_CITY_LOOT;
            case "swamp" -> SHIPWRECK_TREASURE_LOOT;
            case "flower_forest" -> PILLAGER_OUTPOST_LOOT;
            case "ancient_city" -> ANCIENT_CITY_LOOT;
            case "cherry_grove" -> CHERRY_GROVE_LOOT;
            case "savanna" -> SAVANNA_LOOT;
            case "volcanic" -> VOLCANIC_LOOT;
            case "coral_reef" -> CORAL_REEF_LOOT;
            case "enchanted_forest" -> ENCHANTED_FOREST_LOOT;
            case "quartz_desert" -> QUARTZ_DESERT_LOOT;
            case "emerald_vein" -> EMERALD_VEIN_LOOT;
            case "haunted_swamp" -> HAUNTED_SWAMP_LOOT;
            case "mechanical_factory" -> MECHANICAL_FACTORY_LOOT;
            case "sky_island" -> SKY_ISLAND_LOOT;
            case "redstone_canyon" -> REDSTONE_CANYON_LOOT;
            case "frozen_cave" -> FROZEN_CAVE_LOOT;
            case "bamboo_forest" -> BAMBOO_FOREST_LOOT;
            case "obsidian_spikes" -> OBSIDIAN_SPIKES_LOOT;
            case "prismarine_reef" -> PRISMARINE_REEF_LOOT;
            case "copper_hills" -> COPPER_HILLS_LOOT;
            case "soul_valley" -> SOUL_VALLEY_LOOT;
            case "mesa_plateau" -> MESA_PLATEAU_LOOT;
            case "deep_dark_trench" -> DEEP_DARK_TRENCH_LOOT;
            case "honey_garden" -> HONEY_GARDEN_LOOT;
            case "basalt_delta" -> BASALT_DELTA_LOOT;
            case "warped_forest" -> WARPED_FOREST_LOOT;
            case "crimson_forest" -> CRIMSON_FOREST_LOOT;
            case "slime_pit" -> SLIME_PIT_LOOT;
            case "dripstone_caves" -> DRIPSTONE_CAVES_LOOT;
            case "lush_caves" -> LUSH_CAVES_LOOT;
            case "lapis_cavern" -> LAPIS_CAVERN_LOOT;
            case "firefly_forest" -> FIREFLY_FOREST_LOOT;
            case "diamond_vein" -> DIAMOND_VEIN_LOOT;
            case "prismarine_palace" -> PRISMARINE_PALACE_LOOT;
            case "cobweb_maze" -> COBWEB_MAZE_LOOT;
            case "lava_falls" -> LAVA_FALLS_LOOT;
            case "rainbow_crystal" -> RAINBOW_CRYSTAL_LOOT;
            case "frozen_temple" -> FROZEN_TEMPLE_LOOT;
            case "redstone_lab" -> REDSTONE_LAB_LOOT;
            case "ghost_ship" -> GHOST_SHIP_LOOT;
            case "golden_temple" -> GOLDEN_TEMPLE_LOOT;
            case "silver_mine" -> SILVER_MINE_LOOT;
            case "crystal_cave" -> CRYSTAL_CAVE_LOOT;
            case "dragon_lair" -> DRAGON_LAIR_LOOT;
            case "witch_hut" -> WITCH_HUT_LOOT;
            case "pirate_cove" -> PIRATE_COVE_LOOT;
            case "dwarven_fortress" -> DWARVEN_FORTRESS_LOOT;
            case "elf_sanctuary" -> ELF_SANCTUARY_LOOT;
            case "goblin_market" -> GOBLIN_MARKET_LOOT;
            case "troll_bridge" -> TROLL_BRIDGE_LOOT;
            case "fairy_ring" -> FAIRY_RING_LOOT;
            case "giant_camp" -> GIANT_CAMP_LOOT;
            case "mermaid_cove" -> MERMAID_COVE_LOOT;
            case "phoenix_nest" -> PHOENIX_NEST_LOOT;
            case "griffin_aerie" -> GRIFFIN_AERIE_LOOT;
            case "unicorn_meadow" -> UNICORN_MEADOW_LOOT;
            case "dragon_bone_yard" -> DRAGON_BONE_YARD_LOOT;
            case "demon_gate" -> DEMON_GATE_LOOT;
            case "angel_tower" -> ANGEL_TOWER_LOOT;
            case "vampire_castle" -> VAMPIRE_CASTLE_LOOT;
            case "werewolf_den" -> WEREWOLF_DEN_LOOT;
            case "zombie_graveyard" -> ZOMBIE_GRAVEYARD_LOOT;
            case "skeleton_tomb" -> SKELETON_TOMB_LOOT;
            case "creeper_crater" -> CREEPER_CRATER_LOOT;
            case "enderman_portal" -> ENDERMAN_PORTAL_LOOT;
            case "silverfish_nest" -> SILVERFISH_NEST_LOOT;
            case "blaze_spire" -> BLAZE_SPIRE_LOOT;
            case "ghast_tower" -> GHAST_TOWER_LOOT;
            case "wither_rose_garden" -> WITHER_ROSE_GARDEN_LOOT;
            case "elder_guardian_shrine" -> ELDER_GUARDIAN_SHRINE_LOOT;
            case "evoker_summoning_circle" -> EVOKER_SUMMONING_CIRCLE_LOOT;
            case "ravager_arena" -> RAVAGER_ARENA_LOOT;
            case "vindicator_training_ground" -> VINDICATOR_TRAINING_GROUND_LOOT;
            case "illusioner_maze" -> ILLUSIONER_MAZE_LOOT;
            case "pillager_tower" -> PILLAGER_TOWER_LOOT;
            case "witch_brewery" -> WITCH_BREWERY_LOOT;
            case "alchemist_lab" -> ALCHEMIST_LAB_LOOT;
            case "enchanter_tower" -> ENCHANTER_TOWER_LOOT;
            case "library_of_knowledge" -> LIBRARY_OF_KNOWLEDGE_LOOT;
            case "smithy" -> SMITHY_LOOT;
            case "armory" -> ARMORY_LOOT;
            case "treasure_vault" -> TREASURE_VAULT_LOOT;
            case "royal_palace" -> ROYAL_PALACE_LOOT;
            case "ancient_ruins" -> ANCIENT_RUINS_LOOT;
            case "forgotten_temple" -> FORGOTTEN_TEMPLE_LOOT;
            case "mystic_grove" -> MYSTIC_GROVE_LOOT;
            case "celestial_observatory" -> CELESTIAL_OBSERVATORY_LOOT;
            default -> SIMPLE_DUNGEON_LOOT;
        });
    }

    /**
     * Makes two to four spawn attempts of farm animals in one chunk. Each spawn method below uses
     * the same count, offsets and fixed height, so a change to any of these must be repeated in
     * every method to keep them consistent.
     */
    private void spawnPlainsMobs(ServerLevel level, ChunkPos chunkPos) {
        // nextInt(3) yields 0..2, so mobCount is 2..4.
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            // Offsets of 2..13 keep each spawn at least two blocks inside the 16-wide chunk. For a
            // chunk starting at x 32, the column falls between 34 and 45.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Height is fixed at 66 whatever the terrain, so only the emptiness check decides
            // whether the spot is used.
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            // A spot is used only when both the block at y 66 and the block below it are empty. A
            // failed check skips that attempt without retrying, so a chunk may get fewer mobs than
            // mobCount, or none at all.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.COW;
                    case 1 -> EntityType.SHEEP;
                    case 2 -> EntityType.PIG;
                    case 3 -> EntityType.CHICKEN;
                    // Never reached because nextInt(4) yields only 0..3. A switch expression over
                    // int still needs a default to compile.
                    default -> EntityType.COW;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Same layout as spawnPlainsMobs, drawing wolves, foxes, rabbits and bees.
     */
    private void spawnForestMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.WOLF;
                    case 1 -> EntityType.FOX;
                    case 2 -> EntityType.RABBIT;
                    case 3 -> EntityType.BEE;
                    default -> EntityType.WOLF;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Same layout as spawnPlainsMobs, with goats and llamas plus sheep and cows.
     */
    private void spawnMountainMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.GOAT;
                    case 1 -> EntityType.LLAMA;
                    case 2 -> EntityType.SHEEP;
                    case 3 -> EntityType.COW;
                    default -> EntityType.GOAT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Same layout, with the fourth choice depending on whether it is night.
     */
    private void spawnDesertMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.RABBIT;
                    case 1 -> EntityType.HUSK;
                    case 2 -> EntityType.CAMEL;
                    // Only this case depends on the time of day. At night it gives a skeleton, and
                    // by day it repeats rabbit, so rabbits make up half of daytime draws.
                    case 3 -> level.isNight() ? EntityType.SKELETON : EntityType.RABBIT;
                    default -> EntityType.RABBIT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Same layout with water mobs. The position still has to be two empty blocks, so the spawn
     * height is not checked for water.
     */
    private void spawnLakeMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.COD;
                    case 1 -> EntityType.SALMON;
                    case 2 -> EntityType.SQUID;
                    case 3 -> EntityType.FROG;
                    default -> EntityType.COD;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Has the same layout and night rule as spawnDesertMobs, with a stray in place of the
     * skeleton.
     */
    private void spawnSnowyMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.RABBIT;
                    case 1 -> EntityType.POLAR_BEAR;
                    case 2 -> EntityType.FOX;
                    // At night this gives a stray, and by day it gives a rabbit, which makes
                    // rabbits two of four daytime outcomes.
                    case 3 -> level.isNight() ? EntityType.STRAY : EntityType.RABBIT;
                    default -> EntityType.RABBIT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnJungleMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                // Five choices here instead of four, so each covers one fifth of the draws.
                EntityType mobType = switch (RANDOM.nextInt(5)) {
                    case 0 -> EntityType.PARROT;
                    case 1 -> EntityType.OCELOT;
                    case 2 -> EntityType.PANDA;
                    case 3 -> EntityType.CHICKEN;
                    // By day this falls back to parrot, making parrots two in five daytime draws.
                    // At night it gives a spider.
                    case 4 -> level.isNight() ? EntityType.SPIDER : EntityType.PARROT;
                    default -> EntityType.PARROT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

}
