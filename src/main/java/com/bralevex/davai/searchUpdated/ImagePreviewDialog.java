package com.bralevex.davai.searchUpdated;

/**
 * The full-screen image gallery under the name the profile screen uses for its photo preview. It
 * takes the same arguments (position, proName, list); proName "Profile Image" hides the arrows and
 * dots.
 */
public class ImagePreviewDialog extends ProductImageDialog {
}
