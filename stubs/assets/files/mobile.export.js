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

    /* Dashboard runtime (issue 10): global.MobileExport.Dashboard and what it holds. The dashboard
       runs the steps of the widgets shown through the mobile delegate's makeRequest (POST of the
       step's query to wave/query), keeps each step's last result and hands it to the publishers
       of the widgets bound to the step. A selection on a step filters the queries of the other
       steps on the same dataset (faceting), which then run again. */
    var QUERY_PATH = '/services/data/v64.0/wave/query';
    var ME = global.MobileExport;

    function names(list) {
        var out = {};
        list.forEach(function (n) {
            out[n] = { name: n, getName: function () { return n; }, getCode: function () { return n; } };
        });
        return out;
    }
    ME.ResultsMetadataColumnType = names(['MEASURE', 'DIMENSION', 'BOOLEAN', 'DATE', 'CURRENCY', 'PERCENT']);
    ME.DashboardRuntimeLensCapability = names(['SORT', 'SEARCH', 'SELECTION']);
    ME.LensSelectionType = names(['USER', 'SYSTEM']);
    ME.DashboardWidgetPublisher = { getWidgetRuntimeId: function (id) { return String(id); } };
    ME.QueryUtils = { getDatasetDefaultGroupQueryLimit: function () { return 2000; } };
    /* The widget types by name; their definitions support no conditional formatting here. */
    ME.DashboardWidgetType = {};
    ['CHART', 'DATESELECTOR', 'GLOBALFILTERS', 'IMAGE', 'INPUT', 'LINK', 'LISTSELECTOR', 'NAVIGATION', 'PILLBOX', 'TABLE',
        'RANGESELECTOR', 'NUMBER', 'TEXT'].forEach(function (type) {
        var definition = { getSupportedConditionalFormattingStyles: function () { return []; } };
        ME.DashboardWidgetType[type] = { name: type, getDefinition: function () { return definition; } };
    });
    /* A row's label: the display template's fields (or else the row's groupings) joined. */
    ME.DashboardWidgetProjectionUtil = {
        getProjectedDimensions: function (metadata, template) {
            return template ? toArray(template) : metadata.getGroupings().map(function (c) { return c.name; });
        },
        getDisplayLabel: function (row, template, metadata) {
            return ME.DashboardWidgetProjectionUtil.getProjectedDimensions(metadata, typeof template === 'string' ? null : template)
                .map(function (name) { return row[name] === undefined || row[name] === null ? '' : String(row[name]); }).join(' - ');
        }
    };

    function toArray(list) {
        var out = [];
        for (var i = 0; list && i < list.length; i++) {
            out.push(list[i]);
        }
        return out;
    }

    /* Selectors: the rows a widget selects in its step's results. */
    ME.EmptyLensResultsSelector = function () { this.rows = []; };
    ME.GroupingLensResultsSelector = function () { this.rows = []; };
    ME.GroupingLensResultsSelector.prototype.addSelectedValue = function (row) { this.rows.push(row); };
    ME.CachedSelectionLensResultsSelector = function (rows) { this.rows = toArray(rows); };
    ME.RangeLensResultsSelector = function (minMax) { this.rows = []; this.range = toArray(minMax); };
    ME.InputLensResultsSelector = function (value) { this.rows = []; this.value = value; };

    function Column(name, type) {
        this.name = name;
        this.type = type;
    }
    Column.prototype.getName = function () { return this.name; };
    Column.prototype.getType = function () { return ME.ResultsMetadataColumnType[this.type]; };
    Column.prototype.getLabel = function () { return this.name; };
    Column.prototype.getSort = function () { return null; };

    /* The columns of a result: a measure where the rows hold numbers, else a dimension (a grouping). */
    function ResultsMetadata(records) {
        var seen = {};
        this.columns = [];
        for (var i = 0; i < records.length; i++) {
            for (var key in records[i]) {
                if (!seen[key] && records[i][key] !== null && records[i][key] !== undefined) {
                    seen[key] = true;
                    this.columns.push(new Column(key, typeof records[i][key] === 'number' ? 'MEASURE' : 'DIMENSION'));
                }
            }
        }
    }
    ResultsMetadata.prototype.getColumns = function (type) {
        return this.columns.filter(function (c) { return !type || c.type === type.name; });
    };
    ResultsMetadata.prototype.getColumn = function (name) {
        return this.columns.filter(function (c) { return c.name === name; })[0] || null;
    };
    ResultsMetadata.prototype.getGroupings = function () { return this.getColumns(ME.ResultsMetadataColumnType.DIMENSION); };
    ResultsMetadata.prototype._removeCompoundParts = function (columns) { return columns; };
    ResultsMetadata.prototype.getUngroupedColumns = function () { return this.getColumns(ME.ResultsMetadataColumnType.MEASURE); };
    ResultsMetadata.prototype.hasGroupingColumn = function (name) {
        return this.getGroupings().some(function (c) { return c.name === name; });
    };
    ResultsMetadata.prototype.hasCombinedGroupingColumn = function () { return false; };
    ResultsMetadata.prototype.hasSubtotals = function () { return false; };
    ResultsMetadata.prototype.hasSummaryTotals = function () { return false; };

    /* Formats numbers with grouping separators; compact numbers with K, M or B. */
    function formatNumber(value, compact) {
        var units = ['', 'K', 'M', 'B'], unit = 0;
        while (compact && Math.abs(value) >= 1000 && unit < units.length - 1) {
            value = value / 1000;
            unit++;
        }
        var fixed = Math.abs(value) < 10 && value !== Math.round(value) ? value.toFixed(2) : String(Math.round(value * 100) / 100);
        var parts = fixed.split('.');
        parts[0] = parts[0].replace(/\B(?=(\d{3})+(?!\d))/g, ',');
        return parts.join('.') + units[unit];
    }
    var Formatter = {
        formatMeasureValue: function (column, value, compact) { return formatNumber(Number(value), compact === true); },
        formatMeasureName: function (name) { return String(name); },
        getColumnLabel: function (column) { return column ? column.getLabel() : ''; },
        columnLabel: function (column) { return column ? column.getLabel() : ''; },
        getConditionalFormattingStyles: function () { return {}; }
    };

    function ResultMessage(lens, query, records, error) {
        this.lens = lens;
        this.query = query;
        this.records = records;
        this.error = error || null;
        this.metadata = new ResultsMetadata(records);
    }
    ResultMessage.prototype.isError = function () { return this.error !== null; };
    ResultMessage.prototype.getError = function () { return this.error; };
    ResultMessage.prototype.getData = function () { return this.records; };
    ResultMessage.prototype.getMetadata = function () { return this.metadata; };
    ResultMessage.prototype.getFormatter = function () { return Formatter; };
    ResultMessage.prototype.getQueryInfo = function () { return { finalQuery: this.query, extendedMetadatas: [{}] }; };
    ResultMessage.prototype.getDataSources = function () {
        var name = this.lens.datasetName();
        return [{ getName: function () { return name; } }];
    };

    function SelectionMessage(lens, rows) {
        ResultMessage.call(this, lens, lens.query(), rows, null);
    }
    SelectionMessage.prototype = Object.create(ResultMessage.prototype);
    SelectionMessage.prototype.getFilterOperator = function () { return this.records.length > 1 ? 'in' : '=='; };

    /* A step of the dashboard (the runtime's lens): runs its query and keeps its last result and selection. */
    function Lens(runtime, name, json) {
        this.runtime = runtime;
        this.name = name;
        this.json = json;
        this.lastResult = null;
        this.selection = [];
        this.queryCount = 0;
    }
    Lens.prototype.getName = function () { return this.name; };
    Lens.prototype.getLastResult = function () { return this.lastResult; };
    Lens.prototype.getSelection = function () { return this.selection; };
    Lens.prototype.getLensMetadata = function () {
        var json = this.json;
        return {
            getJson: function () { return json; },
            getType: function () { return json.type || ''; },
            getSelectMode: function () {
                var mode = json.selectMode || 'single';
                return { getCode: function () { return mode; } };
            }
        };
    };
    Lens.prototype.datasetName = function () {
        var load = /load\s+"([^"]+)"/.exec(typeof this.json.query === 'string' ? this.json.query : '');
        return load ? load[1] : '';
    };
    /* The step's query, filtered by the selections of the other steps on its dataset. */
    Lens.prototype.query = function () {
        var text = typeof this.json.query === 'string' ? this.json.query : '';
        var load = /(\w+)\s*=\s*load\s+"([^"]+)"\s*;/.exec(text);
        if (!load) {
            return text;
        }
        var filters = '', self = this;
        this.runtime.lensList().forEach(function (other) {
            if (other === self || other.selection.length === 0 || other.datasetName() !== load[2] || other.json.broadcastFacet === false) {
                return;
            }
            var byField = {};
            other.selection.forEach(function (row) {
                for (var field in row) {
                    if (typeof row[field] === 'string') {
                        (byField[field] = byField[field] || []).push(JSON.stringify(row[field]));
                    }
                }
            });
            for (var field in byField) {
                filters += load[1] + ' = filter ' + load[1] + " by '" + field + "' in [" + byField[field].join(', ') + '];';
            }
        });
        var end = load.index + load[0].length;
        return text.substring(0, end) + filters + text.substring(end);
    };
    Lens.prototype.run = function () {
        var self = this, query = this.query(), delegate = started && started.delegate;
        var count = ++this.queryCount;
        if (!delegate || !query) {
            this.publish(new ResultMessage(this, query, [], delegate ? 'The step has no query' : 'The runtime is not started'));
            return;
        }
        delegate.makeRequest(QUERY_PATH, { method: 'POST', body: { query: query } }, function (text) {
            if (count === self.queryCount) {
                var response = JSON.parse(String(text));
                self.publish(new ResultMessage(self, query, toArray(response.results && response.results.records), null));
            }
        }, function (error) {
            if (count === self.queryCount) {
                self.publish(new ResultMessage(self, query, [], String(error)));
            }
        });
    };
    Lens.prototype.publish = function (result) {
        this.lastResult = result;
        this.runtime.subscribersOf(this.name).forEach(function (s) { s.sendResult(result); });
    };
    /* Capabilities the widgets call through the lens connector: a selection and a search. */
    Lens.prototype.callCapabilityMethod = function (capability, method, args) {
        args = toArray(args);
        if (method === 'onSelection') {
            this.setSelection(args[0] ? args[0].rows : []);
        } else if (method === 'onSearch') {
            this.run();
        } else if (method === 'isQuickSortEnabled') {
            return false;
        }
        return null;
    };
    Lens.prototype.setSelection = function (rows) {
        var grouping = this.lastResult ? this.lastResult.getMetadata().getGroupings()[0] : null;
        this.selection = toArray(rows).map(function (row) {
            if (row !== null && typeof row === 'object') {
                return row;
            }
            var out = {};
            out[grouping ? grouping.name : 'value'] = String(row);
            return out;
        });
        var message = new SelectionMessage(this, this.selection);
        this.runtime.subscribersOf(this.name).forEach(function (s) { s.sendSelection(message); });
        this.runtime.facet(this);
    };

    /* A widget's publisher (the runtime's subscriber for the widget). */
    function Subscriber(runtime, id, json) {
        this.runtime = runtime;
        this.id = id;
        this.json = json;
        this.listeners = [];
        this.selectionHandlers = [];
        this.bindingsHandlers = [];
        this.filterConnector = runtime.getGlobalFilterManager().createFilterConnector();
    }
    Subscriber.prototype.getId = function () { return this.id; };
    Subscriber.prototype.lens = function () {
        return this.runtime.getLens((this.json.parameters || {}).step);
    };
    Subscriber.prototype.getLensConnector = function () { return this.lens(); };
    Subscriber.prototype._getWidget = function () { return this.id; };
    Subscriber.prototype.getWidget = function () {
        var json = this.json;
        return {
            getJson: function () { return json; },
            getParameters: function () { return json.parameters || {}; },
            getType: function () { return json.type; }
        };
    };
    Subscriber.prototype.getParameters = function () { return this.json.parameters || {}; };
    Subscriber.prototype.getWidgetCollatedStyle = function () { return (this.json.parameters || {}).style || {}; };
    Subscriber.prototype.getFilterConnector = function () { return this.filterConnector; };
    Subscriber.prototype.attachWidget = function (listener) {
        this.listeners.push(listener);
        var lens = this.lens();
        if (lens && lens.lastResult) {
            listener.onResult(lens.lastResult);
        }
    };
    Subscriber.prototype.addSelectionHandler = function (handler) { this.selectionHandlers.push(handler); };
    Subscriber.prototype.addWidgetBindingsHandler = function (handler) { this.bindingsHandlers.push(handler); };
    Subscriber.prototype.sendResult = function (result) {
        this.listeners.forEach(function (l) { l.onResult(result); });
    };
    Subscriber.prototype.sendSelection = function (message) {
        this.selectionHandlers.forEach(function (h) { h(message); });
    };

    /* The global filters: each connector's filters (field, operator, values) filter every step. */
    function GlobalFilterManager(runtime) {
        this.runtime = runtime;
        this.filters = [];
    }
    GlobalFilterManager.prototype.createFilterConnector = function () {
        var manager = this;
        return {
            updateFilter: function (item, operator, values) {
                manager.filters.push({ item: item, operator: operator, values: toArray(values) });
            }
        };
    };

    function DashboardRuntime(dashboard, state) {
        this.dashboard = dashboard;
        this.state = state;
        this.lenses = {};
        this.subscribers = {};
        this.externalSubscribers = {};
        this.globalFilterManager = new GlobalFilterManager(this);
        var steps = state.steps || {};
        for (var name in steps) {
            this.lenses[name] = new Lens(this, name, steps[name]);
        }
    }
    DashboardRuntime.prototype.getLens = function (name) { return this.lenses[name] || null; };
    DashboardRuntime.prototype.lensList = function () {
        var out = [];
        for (var name in this.lenses) {
            out.push(this.lenses[name]);
        }
        return out;
    };
    DashboardRuntime.prototype.getGlobalFilterManager = function () { return this.globalFilterManager; };
    DashboardRuntime.prototype.getSubscriber = function (widgetId) {
        var widgets = this.state.widgets || {};
        if (!this.subscribers[widgetId] && widgets[widgetId]) {
            this.subscribers[widgetId] = new Subscriber(this, widgetId, widgets[widgetId]);
        }
        return this.subscribers[widgetId] || null;
    };
    DashboardRuntime.prototype.subscriberList = function () {
        var out = [];
        for (var id in this.subscribers) {
            out.push(this.subscribers[id]);
        }
        return out;
    };
    DashboardRuntime.prototype.subscribersOf = function (stepName) {
        return this.subscriberList().filter(function (s) { return (s.json.parameters || {}).step === stepName; });
    };
    DashboardRuntime.prototype.addSubscriber = function (subscriber) {
        var id = String(subscriber && subscriber.getId ? subscriber.getId() : Object.keys(this.externalSubscribers).length);
        this.externalSubscribers[id] = subscriber;
        return id;
    };
    DashboardRuntime.prototype.removeSubscriber = function (id) { delete this.externalSubscribers[id]; };
    /* Runs the steps of the widgets named, each once. */
    DashboardRuntime.prototype.runWidgets = function (widgetIds) {
        var widgets = this.state.widgets || {}, ran = {}, self = this;
        toArray(widgetIds).forEach(function (id) {
            var step = widgets[id] && (widgets[id].parameters || {}).step;
            var lens = step && self.lenses[step];
            if (lens && !ran[step] && !lens.lastResult) {
                ran[step] = true;
                lens.run();
            }
        });
    };
    /* A selection on one step runs the other steps whose queries it filters. */
    DashboardRuntime.prototype.facet = function (source) {
        this.lensList().forEach(function (lens) {
            if (lens !== source && lens.datasetName() === source.datasetName() && source.json.broadcastFacet !== false) {
                lens.run();
            }
        });
    };

    function Metadata(dashboard) {
        this.dashboard = dashboard;
    }
    Metadata.prototype.getJson = function () { return this.dashboard.json; };
    Metadata.prototype.getWidget = function (id) {
        var json = ((this.dashboard.json.state || {}).widgets || {})[id];
        return json ? { getJson: function () { return json; }, getType: function () { return json.type; } } : null;
    };
    Metadata.prototype.isNewDateTimeEnabled = function () { return false; };
    Metadata.prototype.getDateVersion = function () { return 1; };

    /* new Dashboard(assetBundle, bootstrapDone, layoutName, pageNumber, externalState, savedView, idManager, widgetIds):
       builds the runtime of the bundle's dashboard, runs the steps of the widgets shown and answers bootstrapDone. */
    ME.Dashboard = function (bundle, bootstrapDone, layoutName, pageNumber, externalState, savedView, idManager, widgetIds) {
        if (!bundle || !bundle.dashboard) {
            throw new Error('MobileExport.Dashboard: no dashboard in the bundle');
        }
        this.json = bundle.dashboard;
        this.layoutName = layoutName;
        this.pageNumber = pageNumber;
        this.pageChanges = [];
        this.metadata = new Metadata(this);
        this.runtime = new DashboardRuntime(this, this.json.state || {});
        this.runtime.runWidgets(widgetIds);
        bootstrapDone(this);
    };
    ME.Dashboard.prototype.getMetadata = function () { return this.metadata; };
    ME.Dashboard.prototype.getRuntime = function () { return this.runtime; };
    ME.Dashboard.prototype.canExploreLens = function (lensId) {
        var lens = this.runtime.getLens(lensId);
        return !!lens && typeof lens.json.query === 'string';
    };
    /* The page shown changed: the runtime runs the steps of that page's widgets. */
    ME.Dashboard.prototype.setLayoutAndPage = function (layoutName, pageIndex) {
        var layouts = (this.json.state || {}).gridLayouts || [];
        var layout = layouts.filter(function (l) { return l.name === layoutName; })[0] || layouts[0];
        var page = layout && layout.pages ? layout.pages[pageIndex] : null;
        this.layoutName = layoutName;
        this.pageNumber = pageIndex;
        this.pageChanges.push(pageIndex);
        if (page) {
            this.runtime.runWidgets((page.widgets || []).map(function (w) { return w.name; }));
        }
        return page ? page.name : null;
    };
    ME.Dashboard.prototype.getDashboardState = function () {
        var steps = {};
        this.runtime.lensList().forEach(function (lens) {
            steps[lens.name] = { selections: lens.selection };
        });
        return { layoutName: this.layoutName, pageNumber: this.pageNumber, steps: steps };
    };
    ME.Dashboard.prototype.getLastResultQueryInfo = function (stepId) {
        var lens = this.runtime.getLens(stepId);
        return lens && lens.lastResult ? lens.lastResult.getQueryInfo() : null;
    };
    ME.Dashboard.prototype.getQueryWithFilters = function (stepId, includeFilters) {
        var lens = this.runtime.getLens(stepId);
        return lens ? { query: includeFilters ? lens.query() : lens.json.query } : null;
    };

    /* Explorer runtime (issue 12): global.MobileExport.Explorer. */

    /* Report runtime (issue 13). */
})(window);
