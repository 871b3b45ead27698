package app.ui;

import G0.P0_2;

import H.M0_2;
import H.S_2;

import K.A1_2;
import K.I_2;
import K.f1_2;
import K.k2_2;
import K.m_2;
import K.w_2;

import Q0.i_2;

import R0.h_2;

import X.e_2;
import X.k_2;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.foundation.layout.y_2;

import i2.A_2;

import app.core.Strings;

import o.b0_2;

import t.M_2;
import t.P_2;
import t.Q_2;
import t.c_2;
import t.f_2;
import t.j_2;

import w0.g_2;

import x2.a_2;
import x2.p_2;

/**
 * Home screen: a scrollable column with introductory texts followed by rows of label and value.
 */
public abstract class HomeViewKt {
    /**
     * Builds the home screen: a scrolling column with a title, an intro, a heading and a details
     * text, then four label/value rows and a bottom spacer. If the change check on $changed fails,
     * the whole body is skipped through $composer.e(). Either way, a restart callback is
     * registered at the end.
     */
    public static final void HomeView(m_2 composer, final int $changed) {
        m_2 $composer = composer.z(-13944906);
        if ($composer.h($changed != 0, $changed & 1)) {
            // Tracing runs only while w_2.L() is true. Each U call here is closed by the T call
            // near the end of the same branch, so the two must stay paired.
            if (w_2.L()) {
                w_2.U(-13944906, $changed, -1, "tech.welvirix.odin.ui.HomeView (HomeView.kt:21)");
            }
            X.m_2 modifier$default = X.m_2.a_5;
            float start = h_2.v((float) 0);
            float top = h_2.v((float) 0);
            float end = h_2.v((float) 0);
            // The column gets 32 of bottom padding and zero on the other sides, then a scroll
            // modifier with its state created in place. The flags argument 14 goes with the
            // arguments passed as defaults, so both change together.
            X.m_2 paddedModifier = b0_2.g(t_2.q(modifier$default, start, top, end, h_2.v((float) 32)), b0_2.b(0, $composer, 0, 1), false, null, false, 14, null);
            c_2 arrangement = c_2.a;
            c_2.k_2 verticalArrangement = arrangement.f();
            e_2.a_2 alignments = e_2.a;
            u0.A_2 measurePolicy$iv = f_2.a(verticalArrangement, alignments.k(), $composer, 0);
            // The composite key is folded to an int with Long.hashCode. It is compared further
            // down to decide whether the node's set block must run again.
            long compositeKey = K.h_2.b($composer, 0);
            int int$iv = Long.hashCode(compositeKey);
            I_2 localMap$iv = $composer.t();
            X.m_2 modifier2 = k_2.e($composer, paddedModifier);
            g_2.a_2 factory$iv = g_2.m;
            a_2 factory$iv2 = factory$iv.a();
            // Same guard before every node is opened. The check on N() has to run before E(), and
            // the same pattern is repeated for each row below.
            if ($composer.N() == null) {
                K.h_2.d();
            }
            $composer.E();
            // When r() is true, a new node is made from the factory. Otherwise the existing node
            // is reused through w(). Every node opened here needs exactly one matching
            // $composer.L().
            if ($composer.r()) {
                $composer.T(factory$iv2);
            } else {
                $composer.w();
            }
            m_2 updater = k2_2.a($composer);
            k2_2.b(updater, measurePolicy$iv, factory$iv.c());
            k2_2.b(updater, localMap$iv, factory$iv.e());
            p_2 setBlock$iv = factory$iv.b();
            // The set block runs on a fresh node, or when the stored int differs from this call's
            // hashed key. Otherwise it is skipped and the node keeps its earlier value.
            if (updater.r() || !y2.p_2.b(updater.i(), int$iv)) {
                updater.C(int$iv);
                updater.j(int$iv, setBlock$iv);
            }
            // The modifier is applied after the key block, so it is the last property set on the
            // node.
            k2_2.b(updater, modifier2, factory$iv.d());
            j_2 columnScope = j_2.a;
            String title = B0.f_2.a(Strings.homeTitle, $composer, 0);
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            P0_2 titleStyle = theme.c($composer, themeKey).m();
            // Title spans the full width with the alignment from i_2.b.a(). The flags 48 and 65020
            // have to match which arguments are real and which are left at defaults.
            M0_2.b(title, y_2.h(modifier$default, 0.0f, 1, null), 0, 0, null, null, null, 0, null, i_2.h(i_2.b.a()), 0, 0, false, 0, 0, null, titleStyle, $composer, 48, 0, 65020);
            // Vertical gap of 8 between the title and the intro.
            t.S_2.a(t_2.n(modifier$default, h_2.v((float) 8)), $composer, 6);
            String intro = B0.f_2.a(Strings.homeIntro, $composer, 0);
            P0_2 introStyle = S_2.a.c($composer, S_2.b).j();
            M0_2.b(intro, t_2.n(modifier$default, h_2.v((float) 16)), 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, introStyle, $composer, 48, 0, 65532);
            String heading = B0.f_2.a(Strings.homeHeading, $composer, 0);
            P0_2 headingStyle = S_2.a.c($composer, S_2.b).n();
            // The heading passes 384 in the second flag slot and 60924 as the mask, unlike the
            // intro. This tracks the different set of arguments it supplies.
            M0_2.b(heading, y_2.h(modifier$default, 0.0f, 1, null), 0, 0, null, null, null, 0, null, i_2.h(i_2.b.a()), 0, 0, false, 0, 0, null, headingStyle, $composer, 48, 384, 60924);
            String details = B0.f_2.a(Strings.homeDetails, $composer, 0);
            P0_2 detailsStyle = S_2.a.c($composer, S_2.b).j();
            M0_2.b(details, t_2.n(modifier$default, h_2.v((float) 16)), 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, detailsStyle, $composer, 48, 0, 65532);
            // First of four rows, each padded by 8 on all sides. The rows use the same measure
            // policy from arrangement.e() and alignments.l().
            X.m_2 modifier$default3 = t_2.n(modifier$default, h_2.v((float) 8));
            u0.A_2 measurePolicy$iv2 = M_2.b(arrangement.e(), alignments.l(), $composer, 0);
            long compositeKey2 = K.h_2.b($composer, 0);
            int int$iv2 = Long.hashCode(compositeKey2);
            I_2 localMap$iv2 = $composer.t();
            X.m_2 modifier2_2 = k_2.e($composer, modifier$default3);
            a_2 factory$iv2_2 = factory$iv.a();
            if ($composer.N() == null) {
                K.h_2.d();
            }
            $composer.E();
            if ($composer.r()) {
                $composer.T(factory$iv2_2);
            } else {
                $composer.w();
            }
            m_2 updater2 = k2_2.a($composer);
            k2_2.b(updater2, measurePolicy$iv2, factory$iv.c());
            k2_2.b(updater2, localMap$iv2, factory$iv.e());
            p_2 setBlock$iv2 = factory$iv.b();
            if (updater2.r() || !y2.p_2.b(updater2.i(), int$iv2)) {
                updater2.C(int$iv2);
                updater2.j(int$iv2, setBlock$iv2);
            }
            k2_2.b(updater2, modifier2_2, factory$iv.d());
            P_2 rowScope = Q_2.a;
            String ipVersionLabel = B0.f_2.a(Strings.ipVersionLabel, $composer, 0);
            P0_2 labelStyle = S_2.a.c($composer, S_2.b).j();
            // The label takes the remaining width (weight 1.0, fill true), is indented 32 from the
            // start, and uses the alignment from i_2.b.f(). This pushes the value toward the end
            // of the row.
            M0_2.b(ipVersionLabel, t_2.q(rowScope.c(rowScope.b(modifier$default, 1.0f, true), alignments.i()), h_2.v((float) 32), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 0)), 0, 0, null, null, null, 0, null, i_2.h(i_2.b.f()), 0, 0, false, 0, 0, null, labelStyle, $composer, 0, 384, 60924);
            P0_2 valueStyle = S_2.a.c($composer, S_2.b).j();
            long colorOnSurfaceVariant = S_2.a.a($composer, S_2.b).z();
            // The value is a fixed literal, not a resource string, and is drawn in the
            // surface-variant colour. It has 32 of end padding to mirror the label's start inset.
            // Only this row and the transport row pass 6 as the first flag.
            M0_2.b("IPv6", t_2.q(rowScope.c(modifier$default, alignments.i()), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 32), h_2.v((float) 0)), colorOnSurfaceVariant, 0, null, null, null, 0, null, i_2.h(i_2.b.b()), 0, 0, false, 0, 0, null, valueStyle, $composer, 6, 384, 60920);
            // Closes the IP-version row. Removing or moving this shifts every later node into the
            // wrong parent.
            $composer.L();
            X.m_2 modifier$default4 = t_2.n(modifier$default, h_2.v((float) 8));
            u0.A_2 measurePolicy$iv3 = M_2.b(arrangement.e(), alignments.l(), $composer, 0);
            long compositeKey3 = K.h_2.b($composer, 0);
            int int$iv3 = Long.hashCode(compositeKey3);
            I_2 localMap$iv3 = $composer.t();
            X.m_2 modifier2_3 = k_2.e($composer, modifier$default4);
            a_2 factory$iv2_3 = factory$iv.a();
            if ($composer.N() == null) {
                K.h_2.d();
            }
            $composer.E();
            if ($composer.r()) {
                $composer.T(factory$iv2_3);
            } else {
                $composer.w();
            }
            m_2 updater3 = k2_2.a($composer);
            k2_2.b(updater3, measurePolicy$iv3, factory$iv.c());
            k2_2.b(updater3, localMap$iv3, factory$iv.e());
            p_2 setBlock$iv3 = factory$iv.b();
            if (updater3.r() || !y2.p_2.b(updater3.i(), int$iv3)) {
                updater3.C(int$iv3);
                updater3.j(int$iv3, setBlock$iv3);
            }
            k2_2.b(updater3, modifier2_3, factory$iv.d());
            String portLabel = B0.f_2.a(Strings.portLabel, $composer, 0);
            P0_2 labelStyle2 = S_2.a.c($composer, S_2.b).j();
            M0_2.b(portLabel, t_2.q(rowScope.c(rowScope.b(modifier$default, 1.0f, true), alignments.i()), h_2.v((float) 32), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 0)), 0, 0, null, null, null, 0, null, i_2.h(i_2.b.f()), 0, 0, false, 0, 0, null, labelStyle2, $composer, 0, 384, 60924);
            P0_2 valueStyle2 = S_2.a.c($composer, S_2.b).j();
            long colorOnSurfaceVariant2 = S_2.a.a($composer, S_2.b).z();
            // The port value is the fixed text "5001". It is not read from configuration in this
            // view.
            M0_2.b("5001", t_2.q(rowScope.c(modifier$default, alignments.i()), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 32), h_2.v((float) 0)), colorOnSurfaceVariant2, 0, null, null, null, 0, null, i_2.h(i_2.b.b()), 0, 0, false, 0, 0, null, valueStyle2, $composer, 0, 384, 60920);
            $composer.L();
            X.m_2 modifier$default5 = t_2.n(modifier$default, h_2.v((float) 8));
            u0.A_2 measurePolicy$iv4 = M_2.b(arrangement.e(), alignments.l(), $composer, 0);
            long compositeKey4 = K.h_2.b($composer, 0);
            int int$iv4 = Long.hashCode(compositeKey4);
            I_2 localMap$iv4 = $composer.t();
            X.m_2 modifier2_4 = k_2.e($composer, modifier$default5);
            a_2 factory$iv2_4 = factory$iv.a();
            if ($composer.N() == null) {
                K.h_2.d();
            }
            $composer.E();
            if ($composer.r()) {
                $composer.T(factory$iv2_4);
            } else {
                $composer.w();
            }
            m_2 updater4 = k2_2.a($composer);
            k2_2.b(updater4, measurePolicy$iv4, factory$iv.c());
            k2_2.b(updater4, localMap$iv4, factory$iv.e());
            p_2 setBlock$iv4 = factory$iv.b();
            if (updater4.r() || !y2.p_2.b(updater4.i(), int$iv4)) {
                updater4.C(int$iv4);
                updater4.j(int$iv4, setBlock$iv4);
            }
            k2_2.b(updater4, modifier2_4, factory$iv.d());
            String transportLabel = B0.f_2.a(Strings.transportLabel, $composer, 0);
            P0_2 labelStyle3 = S_2.a.c($composer, S_2.b).j();
            M0_2.b(transportLabel, t_2.q(rowScope.c(rowScope.b(modifier$default, 1.0f, true), alignments.i()), h_2.v((float) 32), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 0)), 0, 0, null, null, null, 0, null, i_2.h(i_2.b.f()), 0, 0, false, 0, 0, null, labelStyle3, $composer, 0, 384, 60924);
            P0_2 valueStyle3 = S_2.a.c($composer, S_2.b).j();
            long colorOnSurfaceVariant3 = S_2.a.a($composer, S_2.b).z();
            // The transport value is the fixed text "TCP".
            M0_2.b("TCP", t_2.q(rowScope.c(modifier$default, alignments.i()), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 32), h_2.v((float) 0)), colorOnSurfaceVariant3, 0, null, null, null, 0, null, i_2.h(i_2.b.b()), 0, 0, false, 0, 0, null, valueStyle3, $composer, 6, 384, 60920);
            $composer.L();
            X.m_2 modifier$default6 = t_2.n(modifier$default, h_2.v((float) 8));
            u0.A_2 measurePolicy$iv5 = M_2.b(arrangement.e(), alignments.l(), $composer, 0);
            long compositeKey5 = K.h_2.b($composer, 0);
            int int$iv5 = Long.hashCode(compositeKey5);
            I_2 localMap$iv5 = $composer.t();
            X.m_2 modifier2_5 = k_2.e($composer, modifier$default6);
            a_2 factory$iv2_5 = factory$iv.a();
            if ($composer.N() == null) {
                K.h_2.d();
            }
            $composer.E();
            if ($composer.r()) {
                $composer.T(factory$iv2_5);
            } else {
                $composer.w();
            }
            m_2 updater5 = k2_2.a($composer);
            k2_2.b(updater5, measurePolicy$iv5, factory$iv.c());
            k2_2.b(updater5, localMap$iv5, factory$iv.e());
            p_2 setBlock$iv5 = factory$iv.b();
            if (updater5.r() || !y2.p_2.b(updater5.i(), int$iv5)) {
                updater5.C(int$iv5);
                updater5.j(int$iv5, setBlock$iv5);
            }
            k2_2.b(updater5, modifier2_5, factory$iv.d());
            String infoLabel = B0.f_2.a(Strings.infoLabel, $composer, 0);
            P0_2 labelStyle4 = S_2.a.c($composer, S_2.b).j();
            M0_2.b(infoLabel, t_2.q(rowScope.c(rowScope.b(modifier$default, 1.0f, true), alignments.i()), h_2.v((float) 32), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 0)), 0, 0, null, null, null, 0, null, i_2.h(i_2.b.f()), 0, 0, false, 0, 0, null, labelStyle4, $composer, 0, 384, 60924);
            // Unlike the other rows, the info value comes from a resource string. It therefore
            // follows the active locale, like the labels.
            String infoValue = B0.f_2.a(Strings.infoValue, $composer, 0);
            P0_2 valueStyle4 = S_2.a.c($composer, S_2.b).j();
            long colorOnSurfaceVariant4 = S_2.a.a($composer, S_2.b).z();
            M0_2.b(infoValue, t_2.q(rowScope.c(modifier$default, alignments.i()), h_2.v((float) 0), h_2.v((float) 0), h_2.v((float) 32), h_2.v((float) 0)), colorOnSurfaceVariant4, 0, null, null, null, 0, null, i_2.h(i_2.b.b()), 0, 0, false, 0, 0, null, valueStyle4, $composer, 0, 384, 60920);
            // The first L() closes the info row and the second closes the outer column. Both are
            // needed to balance the five nodes opened above.
            $composer.L();
            $composer.L();
            // Spacer of 32 after the rows, added in the column's parent scope because the column
            // is already closed.
            t.S_2.a(t_2.n(modifier$default, h_2.v((float) 32)), $composer, 6);
            if (w_2.L()) {
                w_2.T();
            }
        } else {
            $composer.e();
        }
        // S() may return null, in which case no restart is registered and the view is not re-run
        // on its own.
        A1_2 scopeUpdate = $composer.S();
        if (scopeUpdate != null) {
            scopeUpdate.a((nextComposer, nextChanged) -> HomeViewRestart($changed, (m_2) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Re-enters HomeView with bit 1 forced on in the changed flags, so the restarted call does not
     * take the skip branch on that bit. The int argument is ignored.
     */
    private static final A_2 HomeViewRestart(int changed, m_2 nextComposer, int it) {
        HomeView(nextComposer, f1_2.a(changed | 1));
        return A_2.a;
    }
}
