package com.beldarex.core.feature.cutout.nav;

import android.content.Intent;

import app.main.core.editor.ui.panel.template.TemplateDetail;

/** The host of the cutout editor page: it leaves the page and opens the editor with the result. */
public interface PageNavigator {
    void openPage(int mode);

    Intent createIntent(String path, String originalPath, String subType, boolean unused, TemplateDetail template);
}
