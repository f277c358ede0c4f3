/* Stand-in for the maker's files/mobile.export.js, the app's JS runtime bundle (it can't be had).
   It holds window.MobileExport with the entry points that the app's start calls:
   PageContext.fromCode(code), start(mobileDelegate, uiConfig, pageContext, viewManager), which
   returns the app-instance-id manager, and logRouteHome(manager), which posts a route log line
   through the mobile delegate. Everything is computed from what the app hands in. The app reads
   this file with its line breaks removed, so every statement ends with a semicolon and comments are
   block comments. */
(function (global) {
    var started = null;

    function PageContext(code) {
        this.code = code;
        this.platform = String(code).toLowerCase();
    }
    PageContext.fromCode = function (code) {
        if (!code) {
            throw new Error('PageContext.fromCode: no page code');
        }
        return new PageContext(code);
    };

    function AppInstanceIdManager(user, pageContext, viewManager) {
        this.userId = user._uid || '';
        this.pageCode = pageContext.code;
        this.appInstanceId = [this.pageCode, this.userId, Date.now().toString(36)].join('-');
        this.viewManager = viewManager;
    }
    AppInstanceIdManager.prototype.currentViewId = function () {
        return this.viewManager ? this.viewManager.currentViewId : null;
    };
    AppInstanceIdManager.prototype.nextQueryId = function () {
        return this.appInstanceId + ':' + (this.viewManager ? this.viewManager.currentViewQueryId : 0);
    };

    function log(manager, entry) {
        entry.appInstanceId = manager.appInstanceId;
        entry.userId = manager.userId;
        entry.viewId = manager.currentViewId();
        entry.timestamp = new Date().toISOString();
        started.delegate.postLogs([entry]);
    }

    global.MobileExport = {
        PageContext: PageContext,
        start: function (mobileDelegate, uiConfig, pageContext, viewManager) {
            if (!mobileDelegate || !pageContext) {
                throw new Error('MobileExport.start: a mobile delegate and a page context are needed');
            }
            var manager = new AppInstanceIdManager(mobileDelegate.getAppUser(), pageContext, viewManager);
            started = { delegate: mobileDelegate, uiConfig: uiConfig || {}, manager: manager };
            log(manager, { type: 'appStart', platform: pageContext.platform });
            return manager;
        },
        logRouteHome: function (manager) {
            if (!started || !manager || manager.appInstanceId === undefined) {
                throw new Error('MobileExport.logRouteHome: not started');
            }
            log(manager, { type: 'route', route: 'home' });
        }
    };

    /* Dashboard runtime (issue 10): global.MobileExport.Dashboard and what it holds. */

    /* Explorer runtime (issue 12): global.MobileExport.Explorer. */

    /* Report runtime (issue 13). */
})(window);
