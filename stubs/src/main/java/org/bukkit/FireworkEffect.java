// Stand-in for the Bukkit API (org.bukkit.FireworkEffect), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    private FireworkEffect(Builder b) {
        flicker = b.flicker;
        trail = b.trail;
        colors = Collections.unmodifiableList(new ArrayList<>(b.colors));
        fadeColors = Collections.unmodifiableList(new ArrayList<>(b.fadeColors));
        type = b.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "FireworkEffect{" + type + ", colors=" + colors + ", fade=" + fadeColors + ", flicker=" + flicker
                + ", trail=" + trail + "}";
    }

    public static final class Builder {
        private boolean flicker;
        private boolean trail;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private Type type = Type.BALL;

        Builder() {
        }

        public Builder with(Type type) {
            if (type == null) {
                throw new IllegalArgumentException("Cannot have null type");
            }
            this.type = type;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder withColor(Color... colors) {
            // Null colors are added without a check here, unlike Bukkit, which throws
            // IllegalArgumentException for a null array or element.
            this.colors.addAll(Arrays.asList(colors));
            return this;
        }

        public Builder withFade(Color... colors) {
            // Null fade colors are accepted here too, where Bukkit throws
            // IllegalArgumentException.
            this.fadeColors.addAll(Arrays.asList(colors));
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("Firework effect must have at least one color");
            }
            return new FireworkEffect(this);
        }
    }
}
