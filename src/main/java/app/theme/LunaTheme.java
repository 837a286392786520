package app.theme;

import P.O_2;
import P.Q0_2;
import P.e2_2;
import P.f2_2;

import R.k_2;
import R.n_2;

import j0.p0_2;

import r.m_2;

/**
 * Stateless singleton. Each getter reads from $composer or ThemeColors and keeps nothing between
 * calls.
 */
public final class LunaTheme {
    public static final LunaTheme INSTANCE = new LunaTheme();

    private LunaTheme() {
    }

    public final O_2 getColors(k_2 $composer, int $changed) {
        // Every getter passes $composer.e a key that is repeated in its n_2.S call, and calls
        // $composer.O before returning. Keep each key pair in step, and put any new return after
        // O.
        $composer.e(1985730779);
        if (n_2.G()) {
            n_2.S(1985730779, $changed, -1, "com.example.bookbuddy.theme.LunaTheme.<get-colors> (Theme.kt:144)");
        }
        // The cast throws ClassCastException if the value read for LocalColors is not an O_2.
        O_2 themeColorsSet = (O_2) $composer.B(LocalColors.getLocalColors());
        if (n_2.G()) {
            n_2.R();
        }
        $composer.O();
        return themeColorsSet;
    }

    public final e2_2 getTopAppBarColors(k_2 $composer, int $changed) {
        $composer.e(2089681792);
        if (n_2.G()) {
            n_2.S(2089681792, $changed, -1, "com.example.bookbuddy.theme.LunaTheme.<get-topAppBarColors> (Theme.kt:148)");
        }
        f2_2 defaults = f2_2.a;
        Q0_2 theme = Q0_2.a;
        // $changed reaches only n_2.S. The colours depend on Q0_2.b, so $changed never changes the
        // result.
        int $dirty = Q0_2.b;
        // Unlike getTopAppBarColorsClear, this call passes 0L as the second colour and 2, not 0,
        // as the last argument.
        e2_2 colors = defaults.c(theme.a($composer, $dirty).O(), 0L, theme.a($composer, $dirty).D(), theme.a($composer, $dirty).D(), theme.a($composer, $dirty).D(), $composer, f2_2.b << 15, 2);
        if (n_2.G()) {
            n_2.R();
        }
        $composer.O();
        return colors;
    }

    public final e2_2 getTopAppBarColorsClear(k_2 $composer, int $changed) {
        $composer.e(2143671146);
        if (n_2.G()) {
            n_2.S(2143671146, $changed, -1, "com.example.bookbuddy.theme.LunaTheme.<get-topAppBarColorsClear> (Theme.kt:157)");
        }
        f2_2 defaults = f2_2.a;
        p0_2.a_2 colorCompanion = p0_2.b;
        Q0_2 theme = Q0_2.a;
        int $dirty = Q0_2.b;
        e2_2 colors = defaults.c(colorCompanion.i(), colorCompanion.i(), theme.a($composer, $dirty).t(), theme.a($composer, $dirty).t(), theme.a($composer, $dirty).t(), $composer, (f2_2.b << 15) | 54, 0);
        if (n_2.G()) {
            n_2.R();
        }
        $composer.O();
        return colors;
    }

    public final long getGlass(k_2 $composer, int $changed) {
        $composer.e(-1054389686);
        if (n_2.G()) {
            n_2.S(-1054389686, $changed, -1, "com.example.bookbuddy.theme.LunaTheme.<get-glass> (Theme.kt:167)");
        }
        // This m_2 is r.m_2, not the com.google.firebase.m_2 used by the headers package.
        long gradient_primary_light = m_2.a($composer, 0) ? ThemeColors.getTintK() : ThemeColors.getTintQ();
        if (n_2.G()) {
            n_2.R();
        }
        $composer.O();
        return gradient_primary_light;
    }
}
