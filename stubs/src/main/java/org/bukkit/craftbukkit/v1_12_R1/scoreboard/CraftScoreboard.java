// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.scoreboard: CraftScoreboard, its manager, objectives and scores), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public final class CraftScoreboard implements Scoreboard {
    private final CraftServer server;
    private final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
    private final Map<DisplaySlot, CraftObjective> slots = new EnumMap<>(DisplaySlot.class);

    CraftScoreboard(CraftServer server) {
        this.server = server;
    }

    /** Every change redraws the sidebar of the players looking at this scoreboard. */
    private void changed() {
        server.scoreboardChanged(this);
    }

    /** "Title | line | line" as the sidebar shows it (highest score first, at most 15 lines), or null without one. */
    public String describeSidebar() {
        CraftObjective objective = slots.get(DisplaySlot.SIDEBAR);
        if (objective == null) {
            return null;
        }
        List<Map.Entry<String, Integer>> lines = new ArrayList<>(objective.scores.entrySet());
        lines.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        StringBuilder text = new StringBuilder(objective.displayName);
        for (int i = 0; i < lines.size() && i < 15; i++) {
            text.append(" | ").append(lines.get(i).getKey());
        }
        return text.toString();
    }

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        // A null name or criteria gives the length message here, whereas CraftBukkit reports each
        // as null.
        if (name == null || criteria == null || name.length() > 16) {
            throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        }
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        CraftObjective objective = new CraftObjective(name);
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public void clearSlot(DisplaySlot slot) {
        slots.remove(slot);
        changed();
    }

    /** Stand-in for CraftBukkit's CraftScoreboardManager: the main scoreboard and new ones. */
    public static final class CraftScoreboardManager implements ScoreboardManager {
        private final CraftServer server;
        private final CraftScoreboard main;

        public CraftScoreboardManager(CraftServer server) {
            this.server = server;
            this.main = new CraftScoreboard(server);
        }

        @Override
        public Scoreboard getMainScoreboard() {
            return main;
        }

        @Override
        public Scoreboard getNewScoreboard() {
            return new CraftScoreboard(server);
        }
    }

    /** Stand-in for CraftBukkit's CraftObjective; its scores live here. */
    private final class CraftObjective implements Objective {
        private final Map<String, Integer> scores = new LinkedHashMap<>();
        private String displayName;

        CraftObjective(String name) {
            this.displayName = name;
        }

        @Override
        public void setDisplayName(String displayName) {
            if (displayName == null || displayName.length() > 32) {
                throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
            }
            this.displayName = displayName;
            changed();
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            slots.values().remove(this);
            if (slot != null) {
                slots.put(slot, this);
            }
            changed();
        }

        @Override
        public Score getScore(String entry) {
            if (entry == null || entry.length() > 40) {
                throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
            }
            return score -> {
                scores.put(entry, score);
                changed();
            };
        }
    }
}
