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
    /* An Explorer is built from a lens's asset bundle ({lens, datasets}) or a dataset's bundle
       ({asset, datasets, xmds}, where the lens is a count of the dataset's rows). Its one step
       runs the lens's SAQL through the mobile delegate's makeRequest (POST wave/query), and its
       one widget's subscribers get each result. Edits are commands that change the lens and run
       the step again; undo and redo replay the lens as it was. */
    var mx = global.MobileExport;
    var QUERY_PATH = '/services/data/v64.0/wave/query';
    mx.ResultsMetadataColumnType = mx.ResultsMetadataColumnType || {
        MEASURE: { name: 'MEASURE' }, DIMENSION: { name: 'DIMENSION' }, BOOLEAN: { name: 'BOOLEAN' },
        DATE: { name: 'DATE' }, CURRENCY: { name: 'CURRENCY' }, PERCENT: { name: 'PERCENT' }
    };
    mx.DashboardWidgetPublisher = mx.DashboardWidgetPublisher || {
        getWidgetRuntimeId: function (id) { return String(id); }
    };

    function constant(value) {
        return function () { return value; };
    }

    function ExplorerColumn(name, type, label) {
        this.getName = constant(name);
        this.getLabel = constant(label || name);
        this.getType = constant(mx.ResultsMetadataColumnType[type]);
        this.getSort = constant(null);
        this.type = type;
    }

    /* One result of the step: its records and the columns read from them (numbers are measures). */
    function ExplorerResult(saql, records, error, labels) {
        var columns = [];
        var first = records[0] || {};
        var key;
        for (key in first) {
            if (first.hasOwnProperty(key)) {
                columns.push(new ExplorerColumn(key, typeof first[key] === 'number' ? 'MEASURE' : 'DIMENSION', labels[key]));
            }
        }
        function ofType(type) {
            return columns.filter(function (c) { return !type || c.type === type.name; });
        }
        var metadata = {
            getColumns: ofType,
            getGroupings: function () { return ofType(mx.ResultsMetadataColumnType.DIMENSION); },
            _removeCompoundParts: function (list) { return list; },
            getUngroupedColumns: constant([]),
            hasCombinedGroupingColumn: constant(false),
            hasGroupingColumn: function (name) {
                return ofType(mx.ResultsMetadataColumnType.DIMENSION).some(function (c) { return c.getName() === name; });
            },
            hasSubtotals: constant(false),
            hasSummaryTotals: constant(false),
            getColumnNames: function () { return columns.map(function (c) { return c.getName(); }); }
        };
        this.getData = constant(records);
        this.getMetadata = constant(metadata);
        this.getFormatter = constant({
            formatMeasureName: function (column) { return column.getLabel(); },
            columnLabel: function (column) { return column.getLabel(); }
        });
        this.getQueryInfo = constant({ finalQuery: saql, queryWithFilters: { query: saql }, extendedMetadatas: [] });
        this.getDataSources = constant([]);
        this.isError = constant(!!error);
        this.error = error;
    }

    function defaultQuery(dataset) {
        return 'q = load "' + dataset.name + '"; q = group q by all; q = foreach q generate count() as \'count\';';
    }

    function Explorer(assetBundle, onLensReady, idManager) {
        if (!started) {
            throw new Error('MobileExport.Explorer: not started');
        }
        var bundle = JSON.parse(assetBundle);
        var source = bundle.lens || {};
        var datasets = (bundle.datasets || []).map(function (d) { return { id: d.id, name: d.name }; });
        var saql = source.state && source.state.query && source.state.query.query;
        var self = this;
        this.idManager = idManager;
        this.lens = {
            id: source.id, name: source.name, label: source.label || (datasets[0] && datasets[0].name),
            visualizationType: source.visualizationType || 'hbar', datasets: datasets,
            state: { query: { query: saql || (datasets[0] ? defaultQuery(datasets[0]) : '') } }
        };
        this.labels = {};
        var xmds = bundle.xmds || {};
        Object.keys(xmds).forEach(function (id) {
            (xmds[id].dimensions || []).concat(xmds[id].measures || []).forEach(function (f) { self.labels[f.field] = f.label; });
        });
        this.undoStack = [];
        this.redoStack = [];
        this.subscribers = [];
        this.result = null;
        this.selectedRows = [];
        this.step = {
            getLensMetadata: function () {
                return {
                    getJson: function () { return self.lens.state.steps.step_1; },
                    getType: constant('saql'),
                    getSelectMode: constant({ getCode: constant('single') })
                };
            },
            getLastResult: function () { return self.result; },
            getSelectedRows: function () { return self.selectedRows; },
            getConnectionName: constant(null),
            getName: constant('step_1')
        };
        this.widget = {
            getId: constant('chart_1'),
            getLensId: constant('step_1'),
            hasLens: constant(true),
            getParameters: function () { return self.lens.state.widgets.chart_1.parameters; },
            getParameter: function (name) {
                var value = self.lens.state.widgets.chart_1.parameters[name];
                return value === undefined ? null : value;
            }
        };
        this.runtime = {
            getLens: function (name) { return name === 'step_1' ? self.step : null; },
            getSubscriber: function (id) { return id === 'chart_1' ? self._subscriber() : null; },
            addSubscriber: function (subscriber) { self.subscribers.push(subscriber); },
            removeSubscriber: constant(null),
            getGlobalFilterManager: constant({ createFilterConnector: constant({}) })
        };
        this._build();
        onLensReady(this);
    }

    /* The lens's step and widget, from its query and visualization type, and a fresh run of the step. */
    Explorer.prototype._build = function () {
        var lens = this.lens;
        var saql = lens.state.query.query;
        var table = lens.visualizationType === 'valuestable' || lens.visualizationType === 'comparisontable';
        lens.state.steps = { step_1: { type: 'saql', query: saql, datasets: lens.datasets, selectMode: 'single' } };
        lens.state.widgets = { chart_1: { type: table ? 'table' : 'chart',
            parameters: { step: 'step_1', visualizationType: lens.visualizationType, title: lens.label || '' } } };
        this._run(saql);
    };

    Explorer.prototype._run = function (saql) {
        var self = this;
        started.delegate.makeRequest(QUERY_PATH, { method: 'POST', body: { query: saql } }, function (text) {
            var response = JSON.parse(text);
            self._publish(new ExplorerResult(saql, (response.results && response.results.records) || [], null, self.labels));
        }, function (error) {
            self._publish(new ExplorerResult(saql, [], String(error), self.labels));
        });
    };

    Explorer.prototype._publish = function (result) {
        this.result = result;
        this.subscribers.forEach(function (listeners) {
            listeners.onResult(result);
        });
    };

    Explorer.prototype._subscriber = function () {
        var self = this;
        return {
            attachWidget: function (listeners) {
                self.subscribers.push(listeners);
                if (self.result) {
                    listeners.onResult(self.result);
                }
            },
            addSelectionHandler: constant(null),
            addWidgetBindingsHandler: constant(null),
            _getWidget: function () { return self.widget; },
            getWidget: function () { return self.widget; },
            getWidgetCollatedStyle: constant({}),
            getLensConnector: constant({}),
            getFilterConnector: constant({ updateFilter: constant(null) })
        };
    };

    /* Runs an edit of the lens as a command: the lens before it can be had again by undo. */
    Explorer.prototype._edit = function (change) {
        this.undoStack.push(JSON.stringify(this.lens));
        this.redoStack = [];
        change(this.lens);
        this._build();
    };

    Explorer.prototype._replay = function (from, to) {
        if (from.length) {
            to.push(JSON.stringify(this.lens));
            this.lens = JSON.parse(from.pop());
            this._build();
        }
    };

    Explorer.prototype.undo = function () { this._replay(this.undoStack, this.redoStack); };
    Explorer.prototype.redo = function () { this._replay(this.redoStack, this.undoStack); };
    Explorer.prototype.getRuntime = function () { return this.runtime; };
    Explorer.prototype._getStep = function () { return this.step; };
    Explorer.prototype.getLensAssetJson = function () { return this.lens; };
    Explorer.prototype.convertColumnMap = function () { return null; };
    Explorer.prototype.getMetadata = function () {
        var self = this;
        return {
            getWidget: function (id) { return id === 'chart_1' ? self.widget : null; },
            isNewDateTimeEnabled: constant(false)
        };
    };
    Explorer.prototype.getCommandInvoker = function () {
        var self = this;
        return {
            getUndoCount: function () { return self.undoStack.length; },
            getRedoCount: function () { return self.redoStack.length; }
        };
    };
    Explorer.prototype.switchVisualizationType = function (newType) {
        this._edit(function (lens) { lens.visualizationType = newType; });
    };

    mx.Explorer = Explorer;

    /* Report runtime (issue 13). */
})(window);
