/*
 * Holds composable lambdas for parts of a settings screen. Each one resolves its text from a
 * FieldRegistry resource id through stringResource when it is composed. The item lambdas take a
 * LazyItemScope receiver, so they only run inside a lazy list item, and the button lambda needs a
 * RowScope. Each lambda is a val on an object, so it is created once and shared.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.FieldRegistry
import ui.settings.components.SettingsSectionHeader
import ui.settings.components.VersionItem

object SettingsScreenComposables {
    /**
     * The RowScope receiver matches a button's content slot, so this lambda can be passed straight
     * in.
     */
    val textButtonComposable: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(FieldRegistry.textButtonLabel.resourceId))
    }

    val titleComposable: @Composable (() -> Unit) = {
        Text(stringResource(FieldRegistry.titleText.resourceId))
    }

    val subtitleComposable: @Composable (() -> Unit) = {
        Text(stringResource(FieldRegistry.subtitleText.resourceId))
    }

    val itemOneComposable: @Composable (LazyItemScope.() -> Unit) = {
        SettingsSectionHeader(
            text = stringResource(FieldRegistry.firstSectionHeader.resourceId),
        )
    }

    /**
     * This header and each one after it add 16 dp of top padding to set them apart from the item
     * above. The first header has none, so it sits flush at the top.
     */
    val itemTwoComposable: @Composable (LazyItemScope.() -> Unit) = {
        SettingsSectionHeader(
            text = stringResource(FieldRegistry.secondSectionHeader.resourceId),
            modifier = Modifier.padding(top = 16.dp),
        )
    }

    val itemThreeComposable: @Composable (LazyItemScope.() -> Unit) = {
        SettingsSectionHeader(
            text = stringResource(FieldRegistry.thirdSectionHeader.resourceId),
            modifier = Modifier.padding(top = 16.dp),
        )
    }

    val itemFourComposable: @Composable (LazyItemScope.() -> Unit) = {
        SettingsSectionHeader(
            text = stringResource(FieldRegistry.fourthSectionHeader.resourceId),
            modifier = Modifier.padding(top = 16.dp),
        )
    }

    val itemFiveComposable: @Composable (LazyItemScope.() -> Unit) = {
        SettingsSectionHeader(
            text = stringResource(FieldRegistry.fifthSectionHeader.resourceId),
            modifier = Modifier.padding(top = 16.dp),
        )
    }

    val itemSixComposable: @Composable (LazyItemScope.() -> Unit) = {
        SettingsSectionHeader(
            text = stringResource(FieldRegistry.sixthSectionHeader.resourceId),
            modifier = Modifier.padding(top = 16.dp),
        )
    }

    /**
     * The click handler is empty and the version text is a fixed literal, so this row shows the
     * same text and does nothing when tapped.
     */
    val versionItemComposable: @Composable (LazyItemScope.() -> Unit) = {
        VersionItem(
            text = stringResource(FieldRegistry.versionLabel.resourceId),
            version = "3.0.6 (139)",
            onClick = {},
        )
    }

    /**
     * Calls SettingsScreen with false first and an empty lambda for each of the nine remaining
     * arguments, so none of them has any effect.
     */
    val itemsComposable: @Composable (() -> Unit) = {
        SettingsScreen(false, {}, {}, {}, {}, {}, {}, {}, {}, {})
    }
}
