/*
 * An empty class with no fields or methods in this package.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

class GalleryPlaceholder {}
