package app.web.browser.model;

/**
 * A rule for addresses that a web view must not load; the controller only keeps the list.
 */
public class ForbidRule {
}
