/*
 * Gives Mod Menu a factory that builds the Cloth Config screen, with the current screen as its
 * parent.
 */
package com.galrorel.swearfilter.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Hooks SwearFilter into Mod Menu's "Config" button.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ClothConfigScreen::create;
    }
}
