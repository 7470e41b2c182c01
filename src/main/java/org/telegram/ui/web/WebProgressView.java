package org.telegram.ui.web;

/** A bot web page's loading progress line (not part of this program). */
public class WebProgressView {
}
