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

    /* Dashboard runtime: global.MobileExport.Dashboard and what it holds. The dashboard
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
    ResultsMetadata.prototype.getColumnNames = function () { return this.columns.map(function (c) { return c.name; }); };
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
        var groupings = this.lastResult ? this.lastResult.getMetadata().getGroupings() : [];
        /* A row is a record, or its grouping values (one value, or a list in the groupings' order). */
        this.selection = toArray(rows).map(function (row) {
            if (row !== null && typeof row === 'object' && !Array.isArray(row)) {
                return row;
            }
            var out = {};
            [].concat(row).forEach(function (value, i) {
                out[groupings[i] ? groupings[i].name : 'value'] = String(value);
            });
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
        var json = this.json, id = this.id;
        return {
            getJson: function () { return json; },
            getParameters: function () { return json.parameters || {}; },
            getParameter: function (name) {
                var value = (json.parameters || {})[name];
                return value === undefined ? null : value;
            },
            getId: function () { return id; },
            hasLens: function () { return !!(json.parameters || {}).step; },
            getLensId: function () { return (json.parameters || {}).step || ''; },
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

    /* Charts: a chart type's definition builds the config that the chart engine (EclairNG) draws
       with (the type, the measures and the dimensions of the result) and the rows' metadata (each
       row's label); a column map names the columns of its sections. */
    function ChartDefinition(code) {
        this.code = code;
    }
    ChartDefinition.prototype.buildConfig = function (widget, metadata) {
        function names(type) {
            return toArray(metadata.getColumns(type)).map(function (c) { return c.getName(); });
        }
        return { visualizationType: this.code, measures: names(ME.ResultsMetadataColumnType.MEASURE),
            dimensions: names(ME.ResultsMetadataColumnType.DIMENSION), title: String(widget.getParameter('title') || '') };
    };
    ChartDefinition.prototype.buildRowsMetadata = function (metadata, formatter, rows) {
        var dimensions = toArray(metadata.getColumns(ME.ResultsMetadataColumnType.DIMENSION));
        return toArray(rows).map(function (row) {
            return { label: dimensions.map(function (c) { return String(row[c.getName()]); }).join(' - ') };
        });
    };
    /* The chart's sections, as the explorer's chart builder gives them for its type. */
    ChartDefinition.prototype.getColumnMapDefinition = function () {
        return Explorer.prototype.getColumnMapDefinition(this.code);
    };
    ChartDefinition.prototype.isValidForLens = function (step, metadata) {
        return toArray(metadata.getColumns(ME.ResultsMetadataColumnType.MEASURE)).length > 0;
    };
    ME.DashboardChartType = {
        getEnumByCode: function (code) {
            var definition = new ChartDefinition(code);
            return { getCode: function () { return code; }, getDefinition: function () { return definition; } };
        }
    };
    /* The rows a chart draws: the result's records as they are (their measures are numbers). */
    ME.EclairNGUtil = { processDataRows: function (records) { return toArray(records); } };
    ME.ColumnMapUtil = {
        getAllColumnNames: function (columnMap) {
            var out = [];
            for (var section in columnMap || {}) {
                [].concat(columnMap[section] || []).forEach(function (name) {
                    if (out.indexOf(name) < 0) {
                        out.push(name);
                    }
                });
            }
            return out;
        }
    };

    /* Explore: the explorer's lens (the explorer part's Explorer, whose declaration this
       function scope holds) built from a dashboard step: the step's query as the dashboard runs
       it, the widget's visualization, the dataset that the query loads. */
    Explorer.fromStepInNewBuilder = function (stepJson, widgetJson, queryJson, finalQuery, datasetMetadatas, lastResultMetadata,
        onReady, assetXmd, datasetsXmd, idManager) {
        var parameters = widgetJson.parameters || {}, query = queryJson ? queryJson.query : stepJson.query;
        var load = /load\s+"([^"]+)"/.exec(query || '');
        return new Explorer(JSON.stringify({ lens: { label: parameters.title, visualizationType: parameters.visualizationType,
            state: { query: { query: query } } }, datasets: load ? [{ name: load[1] }] : [] }), onReady, idManager);
    };

    /* Dashboard filters and selectors. */
    /* The dashboard's global filters (state.filters: dataset, fields, operator, values, label, locked)
       are the global filter manager's items. An update through a widget's filter connector sets an
       item's operator and values, tells the global filter subscribers (MobileGlobalFilterSubscriber,
       called with the manager) and runs the steps on the item's dataset again, each query filtered by
       the items. A range selection (RangeLensResultsSelector, of the range and date selectors) stays on
       its step and filters the other steps on its dataset by the step's field (the field its query
       takes the min of, or groups by). GlobalFilterRuntimeJSHelper answers the filter panel: the
       items' metadata and the queries of a dimension's values and of a measure's range. */
    function FilterItem(json) {
        this.json = json;
        this.operator = json.operator || 'in';
        this.values = toArray(json.values);
        this.date = this.type() === 2;
    }
    FilterItem.prototype.field = function () { return toArray(this.json.fields)[0] || ''; };
    FilterItem.prototype.datasetName = function () { return (this.json.dataset || {}).name || ''; };
    FilterItem.prototype.getFilterValues = function () { return this.values; };
    /* 1 a dimension (in, not in, matches), else 3 a measure, or 2 a date when its first range held no numbers
       (a date item stays one when the date selector sets its range in milliseconds). */
    FilterItem.prototype.type = function () {
        if (!/[<>]/.test(this.operator)) {
            return 1;
        }
        var first = toArray(this.values[0])[0];
        return this.date || first !== undefined && typeof first !== 'number' ? 2 : 3;
    };
    /* The item's first range; a relative pair is the days from its from period's first day to its to period's last,
       a date's pair of milliseconds the days they fall on. */
    FilterItem.prototype.range = function () {
        var range = toArray(this.values[0]), date = this.date;
        return relativePair(range) ? [day(relativeOf(toArray(range[0])).bound(false)), day(relativeOf(toArray(range[1])).bound(true))]
            : range.map(function (v) { return date && typeof v === 'number' ? day(v) : v; });
    };
    FilterItem.prototype.clause = function (stream) {
        return rangeClause(stream, this.field(), this.operator, this.type() === 1 ? this.values : [this.range()]);
    };
    function literal(value) {
        return typeof value === 'number' ? String(value) : JSON.stringify(value === null ? null : String(value));
    }
    /* A filter statement on the stream for the operator and values ('' when they filter nothing). */
    function rangeClause(stream, field, operator, values) {
        var f = "'" + field + "'", parts = [];
        values = toArray(values);
        if (operator === 'in' || operator === '==') {
            parts = values.length ? [f + ' in [' + values.map(literal).join(', ') + ']'] : [];
        } else if (operator === 'not in' || operator === '!=') {
            parts = values.map(function (v) { return f + ' != ' + literal(v); });
        } else if (values.length) {
            var range = toArray(values[0]);
            if (operator.indexOf('>') >= 0 && range[0] !== null && range[0] !== undefined) {
                parts.push(f + ' >= ' + literal(range[0]));
            }
            var max = operator === '<=' ? range[0] : range[1];
            if (operator.indexOf('<') >= 0 && max !== null && max !== undefined) {
                parts.push(f + ' <= ' + literal(max));
            }
        }
        return parts.length ? stream + ' = filter ' + stream + ' by ' + parts.join(' && ') + ';' : '';
    }

    GlobalFilterManager.prototype.items = function () {
        if (!this.filterItems) {
            this.filterItems = toArray((this.runtime.state || {}).filters).map(function (json) { return new FilterItem(json); });
        }
        return this.filterItems;
    };
    GlobalFilterManager.prototype.createFilterConnector = function () {
        var manager = this;
        return {
            updateFilter: function (item, operator, values) {
                item.operator = String(operator);
                item.values = toArray(values).map(function (v) { return v !== null && typeof v === 'object' ? toArray(v) : v; });
                manager.filters.push({ item: item, operator: item.operator, values: item.values });
                manager.notify();
                manager.runtime.lensList().forEach(function (lens) {
                    if (lens.datasetName() === item.datasetName()) {
                        lens.run();
                    }
                });
            }
        };
    };
    GlobalFilterManager.prototype.notify = function () {
        var runtime = this.runtime, manager = this;
        Object.keys(runtime.externalSubscribers).forEach(function (id) {
            var s = runtime.externalSubscribers[id];
            if (s.topic === 'global_filter') {
                s.callback(manager);
            }
        });
    };
    /* A global filter subscriber gets the filters as soon as it is added. */
    var addSubscriber = DashboardRuntime.prototype.addSubscriber;
    DashboardRuntime.prototype.addSubscriber = function (subscriber) {
        var id = addSubscriber.call(this, subscriber);
        if (subscriber && subscriber.topic === 'global_filter') {
            subscriber.callback(this.getGlobalFilterManager());
        }
        return id;
    };
    ME.MobileGlobalFilterSubscriber = function (topic, callback) {
        var id = topic + ':' + Date.now().toString(36) + Math.random().toString(36).slice(2);
        this.topic = String(topic);
        this.callback = callback;
        this.getId = function () { return id; };
    };

    /* The step's field: the one its query takes the min of, or else the one it groups by. */
    Lens.prototype.field = function () {
        var text = typeof this.json.query === 'string' ? this.json.query : '';
        var m = /min\(\s*'([^']+)'/.exec(text) || /group\s+\w+\s+by\s+'([^']+)'/.exec(text);
        return m ? m[1] : '';
    };
    var lensQuery = Lens.prototype.query;
    Lens.prototype.query = function () {
        var text = lensQuery.call(this), load = /(\w+)\s*=\s*load\s+"([^"]+)"\s*;/.exec(text);
        if (!load) {
            return text;
        }
        var filters = '', self = this;
        this.runtime.getGlobalFilterManager().items().forEach(function (item) {
            if (item.datasetName() === load[2]) {
                filters += item.clause(load[1]);
            }
        });
        this.runtime.lensList().forEach(function (other) {
            if (other !== self && other.range && other.datasetName() === load[2]) {
                filters += rangeClause(load[1], other.field(), '>=<=', [other.range]);
            }
        });
        var end = load.index + load[0].length;
        return text.substring(0, end) + filters + text.substring(end);
    };
    var capability = Lens.prototype.callCapabilityMethod;
    Lens.prototype.callCapabilityMethod = function (cap, method, args) {
        var selector = toArray(args)[0];
        if (method === 'onSelection' && selector instanceof ME.RangeLensResultsSelector) {
            var range = toArray(selector.range[0]), field = this.field(), rows = this.lastResult ? this.lastResult.records : [];
            var days = rows.some(function (row) { return /^\d{4}-\d{2}-\d{2}$/.test(String(row[field])); });
            this.range = !range.length ? null : range.map(function (v) { return days && typeof v === 'number' ? day(v) : v; });
            var message = new SelectionMessage(this, this.range ? [{ min: this.range[0], max: this.range[1] }] : []);
            this.runtime.subscribersOf(this.name).forEach(function (s) { s.sendSelection(message); });
            this.runtime.facet(this);
            return null;
        }
        return capability.call(this, cap, method, args);
    };

    global.GlobalFilterRuntimeJSHelper = global.GlobalFilterRuntimeJSHelper || (function () {
        var instance = {};
        return { getInstance: function () { return instance; } };
    })();
    var filterPanel = global.GlobalFilterRuntimeJSHelper.getInstance();
    /* The items of the manager (ignoreFilter) or its external ones (none here), as the panel lists them. */
    filterPanel.getGlobalFilterData = function (manager, ignoreFilter) {
        return !ignoreFilter ? [] : manager.items().map(function (item) {
            var values = item.type() === 1 ? item.values.join(', ') : item.range().join(' - ');
            return {
                filterItem: item,
                metadata: {
                    filterItemType: item.type(), operator: item.operator, values: values,
                    isLocked: item.json.locked === true, isHidden: item.json.hidden === true, isLocal: true,
                    dataSetId: (item.json.dataset || {}).id || item.datasetName(), field: item.field(),
                    label: item.json.label || item.field()
                }
            };
        });
    };
    /* A dimension's values, those that match the list selector's search text when it is not empty. */
    filterPanel.getDimensionValuesForFilterQuery = function (item, text) {
        var field = item.field(), search = text ? "q = filter q by '" + field + "' matches " + JSON.stringify(String(text)) + ';' : '';
        return 'q = load "' + item.datasetName() + '";' + search + " q = group q by '" + field + "'; q = foreach q generate '" + field +
            "', count() as 'count'; q = order q by '" + field + "' asc;";
    };
    filterPanel.getMeasureRangeForFilterQuery = function (item) {
        return 'q = load "' + item.datasetName() + "\"; q = group q by all; q = foreach q generate min('" + item.field() +
            "') as '_min', max('" + item.field() + "') as '_max';";
    };
    /* A date dimension's span, as the date sheet reads it (_min and _max). */
    filterPanel.getMinMaxQueryForDateDimensionQuery = filterPanel.getMeasureRangeForFilterQuery;
    filterPanel.deleteExternalGlobalFilterItem = function () { return null; };

    /* The list selector's search. A list widget's search over its step's limit
       (onSearch with the typed text, the widget and the projected dimensions) runs the step again,
       its rows narrowed to those whose first projected dimension matches the text (an empty text
       narrows nothing); its result is followed by the step's selection, marked again on the values
       found. A result's query info holds the limit of the step's query (its limit statement), which
       the list widget compares its record count with. */
    var searchCapability = Lens.prototype.callCapabilityMethod;
    Lens.prototype.callCapabilityMethod = function (cap, method, args) {
        if (method === 'onSearch') {
            var search = toArray(args);
            this.search = { text: String(search[0] || ''), field: toArray(search[2])[0] || this.field() };
            this.searched = true;
        }
        return searchCapability.call(this, cap, method, args);
    };
    var searchPublish = Lens.prototype.publish;
    Lens.prototype.publish = function (result) {
        searchPublish.call(this, result);
        if (this.searched) {
            this.searched = false;
            var message = new SelectionMessage(this, this.selection);
            this.runtime.subscribersOf(this.name).forEach(function (s) { s.sendSelection(message); });
        }
    };
    var searchQuery = Lens.prototype.query;
    Lens.prototype.query = function () {
        var text = searchQuery.call(this), load = /(\w+)\s*=\s*load\s+"[^"]+"\s*;/.exec(text), search = this.search;
        if (!load || !search || !search.text) {
            return text;
        }
        var end = load.index + load[0].length;
        return text.substring(0, end) + load[1] + ' = filter ' + load[1] + " by '" + search.field + "' matches " +
            JSON.stringify(search.text) + ';' + text.substring(end);
    };
    var resultQueryInfo = ResultMessage.prototype.getQueryInfo;
    ResultMessage.prototype.getQueryInfo = function () {
        var info = resultQueryInfo.call(this), limit = /\w+\s*=\s*limit\s+\w+\s+(\d+)\s*;/.exec(this.query || '');
        if (limit) {
            info.queryWithFilters = { query: this.query, limit: Number(limit[1]) };
        }
        return info;
    };

    /* The date selector's dates: a DateOnly is a UTC day (its epoch millis), shown as yyyy-mm-dd, the
       form the datasets hold dates in; a DateRange holds two (null: open ended). An absolute range's
       array is [[fromMillis, toMillis]]; selected on a step whose rows hold days, it filters by those
       days. A date step's default absolute range spans the days of its last result. */
    function day(ms) {
        return new Date(ms).toISOString().substring(0, 10);
    }
    function dayMillis(text) {
        var p = String(text).split('-');
        return Date.UTC(Number(p[0]), Number(p[1]) - 1, Number(p[2]));
    }
    ME.DateOnly = function (epochMillis) { this.ms = Number(epochMillis); };
    ME.DateOnly.prototype.getEpochMillis = function () { return this.ms; };
    ME.DateOnly.prototype.getYear = function () { return new Date(this.ms).getUTCFullYear(); };
    ME.DateOnly.prototype.getMonth = function () { return new Date(this.ms).getUTCMonth(); };
    ME.DateOnly.prototype.getDate = function () { return new Date(this.ms).getUTCDate(); };
    ME.DateOnly.prototype.getHash = function () { return day(this.ms); };
    ME.DateOnly.prototype.toLocalizedString = function () { return day(this.ms); };
    ME.DateOnly.prototype.isEqual = function (other) { return !!other && other.ms === this.ms; };
    ME.DateRange = function (from, to) {
        this.from = from || null;
        this.to = to || null;
    };
    ME.DateRange.prototype.getFromDate = function () { return this.from; };
    ME.DateRange.prototype.getToDate = function () { return this.to; };
    ME.DateRange.prototype.isOpenEndedFrom = function () { return this.from === null; };
    ME.DateRange.prototype.isOpenEndedTo = function () { return this.to === null; };
    ME.DateRange.prototype.getHash = function () { return this.toLocalizedString(); };
    ME.DateRange.prototype.toLocalizedString = function () {
        return (this.from ? this.from.getHash() : '') + ' - ' + (this.to ? this.to.getHash() : '');
    };
    ME.DateRange.prototype.isEqual = function (other) { return !!other && other.getHash() === this.getHash(); };
    function dateOf(value) {
        return value === null || value === undefined || value === '' ? null : new ME.DateOnly(typeof value === 'number' ? value : dayMillis(value));
    }
    function dateRangeOf(from, to) {
        return new ME.DateRange(dateOf(from), dateOf(to));
    }
    ME.DateTimeUtil = {
        buildDateRangeArray: function (range) {
            return range && range.getFromDate ? [[range.from ? range.from.ms : null, range.to ? range.to.ms : null]] : [];
        },
        convertToDateRange: function (array) {
            var pair = toArray(toArray(array)[0]);
            return dateRangeOf(pair[0], pair[1]);
        },
        isAbsoluteValue: function () { return true; }
    };
    ME.DateTimeWidgetUtil = {
        getDefaultAbsoluteRange: function (result) {
            var days = [];
            toArray(result && result.getData ? result.getData() : []).forEach(function (row) {
                for (var key in row) {
                    if (/^\d{4}-\d{2}-\d{2}$/.test(String(row[key]))) {
                        days.push(String(row[key]));
                    }
                }
            });
            days.sort();
            return dateRangeOf(days[0], days[days.length - 1]);
        },
        buildSelectedRange: function (widget, result, rows) {
            var row = toArray(rows)[0];
            return row ? dateRangeOf(row.min, row.max) : new ME.DateRange(null, null);
        }
    };

    /* The date selector's preset and relative ranges: a grain (DateTimeGrain.YEAR .. DAY,
       its moment key year .. day); a RelativeDate, the period of its grain offset from the current one
       (fiscal: the datasets' Xmd gives no fiscal year start, so a fiscal period is the calendar one);
       a RelativeDateRange of two, whose array is [[["year", -1], ["year", 0]]] ("fiscal_year" when
       fiscal). Selected on a step, a relative range filters by the days from the first day of its from
       period to the last day of its to period, today being the runtime's clock's (UTC). The presets:
       for each grain its current, last and next period, by category. */
    function Grain(key) { this.key = key; }
    Grain.prototype.getMomentKey = function () { return this.key; };
    ME.DateTimeGrain = {};
    ['year', 'quarter', 'month', 'week', 'day'].forEach(function (key) { ME.DateTimeGrain[key.toUpperCase()] = new Grain(key); });
    ME.RelativeDate = function (grain, offset, fiscal) {
        this.grain = grain;
        this.offset = Number(offset);
        this.fiscal = fiscal === true;
    };
    ME.RelativeDate.prototype.getGrain = function () { return this.grain; };
    ME.RelativeDate.prototype.getOffset = function () { return this.offset; };
    ME.RelativeDate.prototype.isFiscal = function () { return this.fiscal; };
    ME.RelativeDate.prototype.toArray = function () { return [(this.fiscal ? 'fiscal_' : '') + this.grain.key, this.offset]; };
    ME.RelativeDate.prototype.getHash = function () { return JSON.stringify(this.toArray()); };
    ME.RelativeDate.prototype.isEqual = function (other) { return !!other && !!other.toArray && other.getHash() === this.getHash(); };
    ME.RelativeDate.prototype.toLocalizedString = function () {
        var unit = (this.fiscal ? 'fiscal ' : '') + this.grain.key, n = Math.abs(this.offset);
        if (this.offset === 0) {
            return this.grain.key === 'day' ? 'today' : 'current ' + unit;
        }
        return n + ' ' + unit + (n > 1 ? 's' : '') + (this.offset < 0 ? ' ago' : ' ahead');
    };
    /* The first day of the date's period (end: its last day), in UTC millis. */
    ME.RelativeDate.prototype.bound = function (end) {
        var now = new Date(), y = now.getUTCFullYear(), m = now.getUTCMonth(), d = now.getUTCDate(), n = this.offset + (end ? 1 : 0), first;
        if (this.grain.key === 'year') {
            first = Date.UTC(y + n, 0, 1);
        } else if (this.grain.key === 'quarter') {
            first = Date.UTC(y, m - m % 3 + 3 * n, 1);
        } else if (this.grain.key === 'month') {
            first = Date.UTC(y, m + n, 1);
        } else if (this.grain.key === 'week') {
            first = Date.UTC(y, m, d - now.getUTCDay() + 7 * n);
        } else {
            first = Date.UTC(y, m, d + n);
        }
        return end ? first - 86400000 : first;
    };
    ME.RelativeDateRange = function (from, to) {
        this.from = from;
        this.to = to;
    };
    ME.RelativeDateRange.prototype.getFromDate = function () { return this.from; };
    ME.RelativeDateRange.prototype.getToDate = function () { return this.to; };
    ME.RelativeDateRange.prototype.getGrain = function () { return this.from.grain; };
    ME.RelativeDateRange.prototype.isFiscal = function () { return this.from.fiscal; };
    ME.RelativeDateRange.prototype.getHash = function () { return JSON.stringify([this.from.toArray(), this.to.toArray()]); };
    ME.RelativeDateRange.prototype.isEqual = function (other) { return !!other && !!other.from && !!other.from.toArray && other.getHash() === this.getHash(); };
    ME.RelativeDateRange.prototype.toLocalizedString = function () {
        return this.from.toLocalizedString() + ' - ' + this.to.toLocalizedString();
    };
    /* A range array's pair is relative when it holds two [grain key, offset] pairs. */
    function relativePair(pair) {
        var first = toArray(pair[0]);
        return pair.length === 2 && first.length === 2 && isNaN(Number(first[0])) && !isNaN(Number(first[1]));
    }
    function relativeOf(keyOffset) {
        var key = String(keyOffset[0]), fiscal = key.indexOf('fiscal_') === 0;
        return new ME.RelativeDate(ME.DateTimeGrain[key.replace('fiscal_', '').toUpperCase()], keyOffset[1], fiscal);
    }
    var buildAbsolute = ME.DateTimeUtil.buildDateRangeArray, convertAbsolute = ME.DateTimeUtil.convertToDateRange;
    ME.DateTimeUtil.buildDateRangeArray = function (range) {
        return range instanceof ME.RelativeDateRange ? [[range.from.toArray(), range.to.toArray()]] : buildAbsolute(range);
    };
    ME.DateTimeUtil.convertToDateRange = function (array) {
        var pair = toArray(toArray(array)[0]);
        return relativePair(pair) ? new ME.RelativeDateRange(relativeOf(toArray(pair[0])), relativeOf(toArray(pair[1]))) : convertAbsolute(array);
    };
    ME.DateTimeUtil.isAbsoluteValue = function (first) { return !relativePair(toArray(first)); };
    var dateCapability = Lens.prototype.callCapabilityMethod;
    Lens.prototype.callCapabilityMethod = function (cap, method, args) {
        var selector = toArray(args)[0], pair = selector instanceof ME.RangeLensResultsSelector ? toArray(selector.range[0]) : [];
        if (method === 'onSelection' && relativePair(pair)) {
            selector.range = [[relativeOf(toArray(pair[0])).bound(false), relativeOf(toArray(pair[1])).bound(true)]];
        }
        return dateCapability.call(this, cap, method, args);
    };
    function Preset(name, label, from, to) {
        this.name = name;
        this.label = label;
        this.range = new ME.RelativeDateRange(from, to);
    }
    Preset.prototype.getLabel = function () { return this.label; };
    Preset.prototype.getDateRange = function () { return this.range; };
    function PresetCategory(label, presets) {
        this.label = label;
        this.presets = presets;
    }
    PresetCategory.prototype.getLabel = function () { return this.label; };
    PresetCategory.prototype.getPresets = function () { return this.presets; };
    function presetCategories(includeFiscal) {
        var out = [];
        [false, true].forEach(function (fiscal) {
            ['year', 'quarter', 'month', 'week', 'day'].forEach(function (key) {
                if (fiscal && (!includeFiscal || key === 'day')) {
                    return;
                }
                var name = (fiscal ? 'fiscal_' : '') + key, unit = (fiscal ? 'Fiscal ' : '') + key.charAt(0).toUpperCase() + key.substring(1);
                var presets = [['current_', 'Current ', 0], ['last_', 'Last ', -1], ['next_', 'Next ', 1]].map(function (p) {
                    var date = new ME.RelativeDate(ME.DateTimeGrain[key.toUpperCase()], p[2], fiscal);
                    return new Preset(p[0] + name, p[1] + unit, date, date);
                });
                out.push(new PresetCategory(unit, presets));
            });
        });
        return out;
    }
    ME.WaveDateRangePresetCategory = {
        getCategories: function (includeFiscal) { return presetCategories(includeFiscal !== false); },
        /* The categories with only the presets named (all of them when none is named). */
        getFilteredPresets: function (names) {
            var wanted = toArray(names).map(String);
            return presetCategories(true).map(function (category) {
                return new PresetCategory(category.label, category.presets.filter(function (p) { return !wanted.length || wanted.indexOf(p.name) >= 0; }));
            }).filter(function (category) { return category.presets.length > 0; });
        }
    };


    /* Dashboard saved views, sharing and flows. */
    /* A saved view ({pageId, state}, the state as getDashboardState gives it) handed to the
       constructor is restored before the steps run: each step of its state gets its selections back,
       which filter the other steps on the same dataset. */
    var DashboardOfBundle = ME.Dashboard;
    ME.Dashboard = function (bundle, bootstrapDone, layoutName, pageNumber, externalState, savedView, idManager, widgetIds) {
        DashboardOfBundle.call(this, bundle, function () {}, layoutName, pageNumber, externalState, savedView, idManager, []);
        var steps = (savedView && savedView.state && savedView.state.steps) || {};
        for (var name in steps) {
            var lens = this.runtime.getLens(name);
            if (lens) {
                lens.selection = toArray(steps[name].selections);
            }
        }
        this.runtime.runWidgets(widgetIds);
        bootstrapDone(this);
    };
    ME.Dashboard.prototype = DashboardOfBundle.prototype;

    /* Dashboard app panel, metrics and RI selection. */

    /* Explorer runtime: global.MobileExport.Explorer. */
    /* An Explorer is built from a lens's asset bundle ({lens, datasets}) or a dataset's bundle
       ({asset, datasets, xmds}, where the lens is a count of the dataset's rows). Its one step
       runs the lens's SAQL through the mobile delegate's makeRequest (POST wave/query), and its
       one widget's subscribers get each result. The lens's query is kept as its parts too (the
       dataset, filters, groupings, measures and order): the chart builder's edits (groupings,
       measures, sort, filters, drill, details, chart type) are commands that change the parts,
       write the SAQL again and run the step again; undo and redo replay the lens as it was. */
    var mx = global.MobileExport;
    var QUERY_PATH = '/services/data/v64.0/wave/query';

    function constant(value) {
        return function () { return value; };
    }

    function list(x) {
        var out = [], i;
        if (x === null || x === undefined) return out;
        if (typeof x === 'string') return [x];
        if (typeof x.size === 'function') {
            for (i = 0; i < x.size(); i++) out.push(x.get(i));
            return out;
        }
        for (i = 0; i < x.length; i++) out.push(x[i]);
        return out;
    }

    function quote(field) {
        return '\'' + field + '\'';
    }

    /* The parts of a lens's SAQL: load, filter (before the group, or after it when aggregate),
       group by, foreach generate and order. Null when the query is not of that form. */
    function parseQuery(saql) {
        var parts = { dataset: null, filters: [], groups: [], measures: [], order: [] };
        var grouped = false;
        (saql || '').split(';').forEach(function (statement) {
            var m = /^\s*\w+\s*=\s*(load|filter|group|foreach|order)\s+(.*)$/.exec(statement.replace(/\s+/g, ' '));
            var rest;
            if (!m) return;
            rest = m[2].replace(/^\w+\s+(by|generate)\s+/, '');
            if (m[1] === 'load') {
                parts.dataset = (/"([^"]+)"/.exec(rest) || [])[1] || null;
            } else if (m[1] === 'filter') {
                parts.filters.push({ saql: rest, aggregate: grouped });
            } else if (m[1] === 'group') {
                grouped = true;
                parts.groups = rest.trim() === 'all' ? [] : (rest.match(/'[^']+'/g) || []).map(function (f) { return f.slice(1, -1); });
            } else if (m[1] === 'foreach') {
                rest.split(',').forEach(function (item) {
                    var f = /(sum|avg|min|max|count)\s*\(\s*(?:'([^']*)')?\s*\)(?:\s+as\s+'([^']+)')?/.exec(item);
                    if (f) parts.measures.push({ fn: f[1], field: f[2] || '', name: f[3] || (f[1] + '_' + (f[2] || '')) });
                });
            } else {
                parts.order = (rest.match(/'[^']+'(\s+(asc|desc))?/g) || []).map(function (o) {
                    return [/'([^']+)'/.exec(o)[1], !/desc/.test(o)];
                });
            }
        });
        return parts.dataset ? parts : null;
    }

    var OPERATORS = { '==': '==', '!=': '!=', '>': '>', '<': '<', '>=': '>=', '<=': '<=' };

    function literal(value) {
        return typeof value === 'number' ? String(value) : '"' + value + '"';
    }

    /* A compact form filter ([field, values, operator]) as a SAQL condition; null when the
       query stand-in can't run its operator. */
    function condition(filter) {
        var field = String(filter[0]), values = list(filter[1]).map(function (v) { return list(v).length > 1 && typeof v !== 'string' ? list(v) : v; });
        var operator = String(filter[2]), flat = [];
        values.forEach(function (v) { flat = flat.concat(Array.isArray(v) ? v : [v]); });
        if (operator === 'in') return quote(field) + ' in [' + flat.map(literal).join(', ') + ']';
        if (operator === 'between' && flat.length === 2) return quote(field) + ' >= ' + literal(flat[0]) + ' && ' + quote(field) + ' <= ' + literal(flat[1]);
        if (OPERATORS[operator] && flat.length) return quote(field) + ' ' + operator + ' ' + literal(flat[0]);
        return null;
    }

    function writeQuery(parts) {
        var q = ['q = load "' + parts.dataset + '"'];
        var before = parts.filters.filter(function (f) { return !f.aggregate; });
        var after = parts.filters.filter(function (f) { return f.aggregate; });
        before.forEach(function (f) { q.push('q = filter q by ' + f.saql); });
        if (parts.details) {
            q.push('q = foreach q generate ' + parts.details.map(quote).join(', '));
        } else {
            q.push('q = group q by ' + (parts.groups.length === 0 ? 'all' : parts.groups.length === 1 ? quote(parts.groups[0])
                : '(' + parts.groups.map(quote).join(', ') + ')'));
            q.push('q = foreach q generate ' + parts.groups.map(quote).concat(parts.measures.map(function (m) {
                return m.fn + '(' + (m.field ? quote(m.field) : '') + ') as ' + quote(m.name);
            })).join(', '));
            after.forEach(function (f) { q.push('q = filter q by ' + f.saql); });
        }
        if (parts.order.length) {
            var orders = parts.order.map(function (o) { return quote(o[0]) + (o[1] ? ' asc' : ' desc'); });
            q.push('q = order q by ' + (orders.length === 1 ? orders[0] : '(' + orders.join(', ') + ')'));
        }
        return q.join('; ') + ';';
    }

    /* A measure of the chart builder: count takes no field ('*'). */
    function measure(fn, field) {
        var f = String(field) === '*' ? '' : String(field);
        return { fn: String(fn), field: f, name: f ? fn + '_' + f : String(fn) };
    }

    function ExplorerColumn(name, type, label) {
        this.getName = constant(name);
        this.getLabel = constant(label || name);
        this.getType = constant(mx.ResultsMetadataColumnType[type]);
        this.getSort = constant(null);
        this.type = type;
    }

    /* A field of the dataset's Xmd, as the chart builder's column lists read it. */
    function XmdField(field, label, isDimension) {
        this.getName = constant(field);
        this.getLabel = constant(label || field);
        this.showInExplorer = constant(true);
        this.isDerived = constant(false);
        this.getSupportedGrains = constant(null);
        this.getSubDimensionFields = constant([]);
        this.isDimension = isDimension;
    }

    /* The datasets' Xmd (extended metadata) as the step's available columns are read from it. */
    function ExtendedMetadata(xmds) {
        var fields = [], dimensions = {};
        Object.keys(xmds).forEach(function (id) {
            (xmds[id].dimensions || []).forEach(function (f) { fields.push(new XmdField(f.field, f.label, true)); dimensions[f.field] = f; });
            (xmds[id].measures || []).forEach(function (f) { fields.push(new XmdField(f.field, f.label, false)); });
        });
        function field(name) {
            return fields.filter(function (f) { return f.getName() === name; })[0] || null;
        }
        this.getFields = function () { return fields.filter(function (f) { return f.isDimension; }); };
        /* A dimension's Xmd entry as written (its record link: linkTemplate, recordIdField, ...). */
        this.getDimension = function (name) { return dimensions[name] || {}; };
        this.getField = field;
        this.getAvailableMeasures = function () {
            return fields.filter(function (f) { return !f.isDimension; }).map(function (f) { return f.getName(); });
        };
        this.isDimension = function (name) { return !!field(name) && field(name).isDimension; };
        this.isDateDimension = constant(false);
        this.getDimensionGrain = constant('');
        this.getParentDimension = constant(null);
        this.getFieldsForExplorer = function (type) {
            return fields.filter(function (f) { return f.isDimension === (type !== mx.FieldType.Measure); });
        };
    }

    /* One result of the step: its records and the columns read from them (numbers are measures). */
    function ExplorerResult(saql, records, error, labels, parts, xmd) {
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
        var grouped = parts && !parts.details;
        var metadata = {
            getColumns: ofType,
            getGroupings: function () { return grouped ? ofType(mx.ResultsMetadataColumnType.DIMENSION) : []; },
            _removeCompoundParts: function (l) { return l; },
            getUngroupedColumns: function () { return grouped ? ofType(mx.ResultsMetadataColumnType.MEASURE) : columns; },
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
        function link(column) { return xmd.getDimension(typeof column === 'string' ? column : column.getName()); }
        /* The record actions read a column's label and its Xmd record link; the org is the user's own (a local dataset). */
        this.getFormatter = constant({
            formatMeasureName: function (column) { return column.getLabel(); },
            columnLabel: function (column) { return column.getLabel(); },
            getColumnLabel: function (column) { return column.getLabel(); },
            hasOpenSalesforceRecordActionEnabled: function (column) { return link(column).linkTemplateEnabled === true; },
            getLinkTemplate: function (name) { return link(name).linkTemplate || ''; },
            getRecordIdField: function (name) { return link(name).recordIdField || ''; },
            getRecordDisplayFields: function (name) { return link(name).recordDisplayFields || []; },
            getOrgInfo: function () { return { getId: constant('') }; }
        });
        var order = (parts ? parts.order : []).map(function (o) { return [o[0], { ascending: o[1] }]; });
        this.getQueryInfo = constant({ finalQuery: saql, queryWithFilters: { query: saql, order: order }, extendedMetadatas: [xmd] });
        this.getDataSources = constant([]);
        this.isError = constant(!!error);
        this.error = error;
    }

    function defaultQuery(dataset) {
        return 'q = load "' + dataset.name + '"; q = group q by all; q = foreach q generate count() as \'count\';';
    }

    /* The chart builder's sections of a chart: its bars (groupings) and their lengths (measures);
       a table's is its columns. */
    function Section(name, label, type, min, max) {
        this.getName = constant(name);
        this.getLabel = constant(label);
        this.getColumnType = constant({ name: type });
        this.getMinItems = constant(min);
        this.getMaxItems = constant(max);
        this.allowsDuplicate = constant(false);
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
        saql = saql || (datasets[0] ? defaultQuery(datasets[0]) : '');
        this.lens = {
            id: source.id, name: source.name, label: source.label || (datasets[0] && datasets[0].name),
            visualizationType: source.visualizationType || 'hbar', datasets: datasets,
            state: { query: { query: saql, parts: parseQuery(saql) } }
        };
        this.labels = {};
        var xmds = bundle.xmds || {};
        Object.keys(xmds).forEach(function (id) {
            (xmds[id].dimensions || []).concat(xmds[id].measures || []).forEach(function (f) { self.labels[f.field] = f.label; });
        });
        this.xmd = new ExtendedMetadata(xmds);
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
        var parts = lens.state.query.parts;
        var saql = parts ? writeQuery(parts) : lens.state.query.query;
        var table = lens.visualizationType === 'valuestable' || lens.visualizationType === 'comparisontable';
        var parameters = { step: 'step_1', visualizationType: lens.visualizationType, title: lens.label || '' };
        lens.state.query.query = saql;
        lens.state.steps = { step_1: { type: 'saql', query: saql, datasets: lens.datasets, selectMode: 'single' } };
        if (parts && !parts.details) {
            parameters.columnMap = table ? { columns: parts.groups.concat(parts.measures.map(function (m) { return m.name; })) }
                : { dimensions: parts.groups, measures: parts.measures.map(function (m) { return m.name; }) };
        }
        lens.state.widgets = { chart_1: { type: table ? 'table' : 'chart', parameters: parameters } };
        this._run(saql);
    };

    Explorer.prototype._run = function (saql) {
        var self = this, parts = this.lens.state.query.parts;
        started.delegate.makeRequest(QUERY_PATH, { method: 'POST', body: { query: saql } }, function (text) {
            var response = JSON.parse(text);
            self._publish(new ExplorerResult(saql, (response.results && response.results.records) || [], null, self.labels, parts, self.xmd));
        }, function (error) {
            self._publish(new ExplorerResult(saql, [], String(error), self.labels, parts, self.xmd));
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

    /* Runs an edit of the lens as a command: the lens before it can be had again by undo. An edit of
       the query's parts needs a query of parts (a lens whose SAQL is of another form keeps it). */
    Explorer.prototype._edit = function (change) {
        var parts = this.lens.state.query.parts;
        this.undoStack.push(JSON.stringify(this.lens));
        this.redoStack = [];
        change(this.lens, parts || { dataset: null, filters: [], groups: [], measures: [], order: [] });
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
    /* The dataset's rows whose column holds the value (a record link's records): callback(rows), or callback(null, error). */
    Explorer.prototype.getRowValuesForDimension = function (column, value, selectedRows, callback) {
        var saql = 'q = load "' + this.lens.datasets[0].name + '"; q = filter q by \'' + column + '\' == ' + JSON.stringify(value) + ';';
        started.delegate.makeRequest(QUERY_PATH, { method: 'POST', body: { query: saql } }, function (text) {
            var response = JSON.parse(text);
            callback((response.results && response.results.records) || []);
        }, function (error) {
            callback(null, String(error));
        });
    };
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
        this._edit(function (lens) { lens.visualizationType = String(newType); });
    };
    Explorer.prototype.getColumnMapDefinition = function (visualizationType) {
        var table = visualizationType === 'valuestable' || visualizationType === 'comparisontable';
        var sections = table ? [new Section('columns', 'Columns', 'column', 1, 100)]
            : [new Section('dimensions', 'Bars', 'dimension', 0, 2), new Section('measures', 'Bar Length', 'measure', 1, 4)];
        return { getSections: constant(sections) };
    };
    Explorer.prototype.getExtraColumnsSectionDefinition = function () {
        return new Section('extraColumns', 'Unused Columns', 'column', 0, 100);
    };

    /* The chart builder's edits. A grouping is a field; a measure a function of a field, its column named fn_field. */
    Explorer.prototype.addGroup = function (field) {
        this._edit(function (lens, parts) {
            list(field).forEach(function (f) { if (parts.groups.indexOf(String(f)) < 0) parts.groups.push(String(f)); });
        });
    };
    Explorer.prototype.editGroup = function (column, field) {
        this._edit(function (lens, parts) {
            var at = parts.groups.indexOf(String(column));
            parts.groups.splice(at < 0 ? parts.groups.length : at, at < 0 ? 0 : 1, String(list(field)[0]));
        });
    };
    Explorer.prototype.updateColumns = function (columns) {
        this._edit(function (lens, parts) {
            var names = list(columns).map(String);
            var measures = parts.measures.map(function (m) { return m.name; });
            parts.groups = names.filter(function (n) { return measures.indexOf(n) < 0; });
        });
    };
    Explorer.prototype.addMeasure = function (fn, field) {
        this._edit(function (lens, parts) { parts.measures.push(measure(fn, field)); });
    };
    Explorer.prototype.editMeasure = function (column, fn, field) {
        this._edit(function (lens, parts) {
            var at = parts.measures.map(function (m) { return m.name; }).indexOf(String(column));
            parts.measures.splice(at < 0 ? parts.measures.length : at, at < 0 ? 0 : 1, measure(fn, field));
        });
    };
    Explorer.prototype.removeColumn = function (column) {
        var name = String(column);
        this._edit(function (lens, parts) {
            parts.groups = parts.groups.filter(function (g) { return g !== name; });
            parts.measures = parts.measures.filter(function (m) { return m.name !== name; });
            parts.order = parts.order.filter(function (o) { return o[0] !== name; });
        });
    };
    Explorer.prototype.moveColumn = function (column, fromIndex, toIndex, fromSection, toSection) {
        this._edit(function (lens, parts) {
            var names = String(fromSection) === 'measures' ? null : parts.groups;
            if (names && String(fromSection) === String(toSection)) {
                names.splice(toIndex, 0, names.splice(fromIndex, 1)[0]);
            } else if (!names) {
                parts.measures.splice(toIndex, 0, parts.measures.splice(fromIndex, 1)[0]);
            }
        });
    };
    /* Sorts by the column, ascending when asked so (sort state 1 of the chart builder), else descending. */
    Explorer.prototype.sortColumn = function (column, ascending) {
        this._edit(function (lens, parts) { parts.order = [[String(column), !!ascending]]; });
    };
    Explorer.prototype.removeSort = function (column) {
        this._edit(function (lens, parts) {
            parts.order = parts.order.filter(function (o) { return o[0] !== String(column); });
        });
    };
    /* Filters in compact form ([field, values, operator]); an aggregate one applies to the grouped rows. */
    Explorer.prototype.addFilter = function (filter, aggregate) {
        this._edit(function (lens, parts) {
            var saql = condition(list(filter));
            if (saql) parts.filters.push({ saql: saql, aggregate: !!aggregate, filter: list(filter) });
        });
    };
    Explorer.prototype.editFilter = function (position, filter) {
        this._edit(function (lens, parts) {
            var saql = condition(list(filter)), old = parts.filters[position];
            if (saql && old) parts.filters[position] = { saql: saql, aggregate: old.aggregate, filter: list(filter) };
        });
    };
    Explorer.prototype.removeFilter = function (position) {
        this._edit(function (lens, parts) { parts.filters.splice(position, 1); });
    };
    Explorer.prototype.addSourceFilter = Explorer.prototype.addFilter;
    Explorer.prototype.editSourceFilter = Explorer.prototype.editFilter;
    Explorer.prototype.removeSourceFilter = Explorer.prototype.removeFilter;

    /* The selection's filters ([field, values, operator], or {field, values}) as filters of the query. */
    function selectionFilters(options) {
        return list(options.filters).map(function (f) {
            var filter = Array.isArray(f) || typeof f.size === 'function' ? list(f)
                : [f.field || f.column, list(f.values !== undefined ? f.values : f.value), f.operator || 'in'];
            if (filter.length < 3) filter.push('in');
            return { saql: condition(filter), aggregate: false, filter: filter };
        }).filter(function (f) { return f.saql; });
    }
    /* Drills into the selected rows: their values become filters and the query groups by the drill's grouping instead. */
    Explorer.prototype.drill = function (options) {
        this._edit(function (lens, parts) {
            parts.filters = parts.filters.concat(selectionFilters(options));
            parts.groups = list(options.drillGroup).map(String);
        });
    };
    /* The detail rows of the selected rows: every field of the dataset, as a values table. */
    Explorer.prototype.viewDetails = function (options) {
        var xmd = this.xmd;
        this._edit(function (lens, parts) {
            parts.filters = parts.filters.concat(selectionFilters(options));
            parts.details = xmd.getFieldsForExplorer(mx.FieldType.Dimension).concat(xmd.getFieldsForExplorer(mx.FieldType.Measure))
                .map(function (f) { return f.getName(); });
            lens.visualizationType = 'valuestable';
        });
    };

    mx.Explorer = Explorer;
    mx.FieldType = mx.FieldType || { Dimension: 'Dimension', Measure: 'Measure', Date: 'Date' };
    mx.DrillType = mx.DrillType || { CELL: 'CELL', ROW: 'ROW' };
    mx.EclairQueryUtils = mx.EclairQueryUtils || {};
    mx.EclairQueryUtils.removeSubMeas = mx.EclairQueryUtils.removeSubMeas || function (xmd, measures) { return list(measures); };
    /* The names of a column map's columns, in the order of its sections. */
    mx.ColumnMapUtil = mx.ColumnMapUtil || {
        getAllColumnNames: function (columnMap) {
            var names = [];
            Object.keys(columnMap || {}).forEach(function (k) { names = names.concat(list(columnMap[k])); });
            return names;
        }
    };
    /* A result's metadata cut down to the named columns, in their order. */
    mx.MappedResultsMetadata = mx.MappedResultsMetadata || function (original, columnNames) {
        var names = list(columnNames).map(String);
        function pick(columns) {
            return names.map(function (n) { return list(columns).filter(function (c) { return c.getName() === n; })[0]; }).filter(Boolean);
        }
        this.getColumns = function (type) { return pick(original.getColumns(type)); };
        this.getGroupings = function () { return pick(original.getGroupings()); };
        this.getUngroupedColumns = function () { return pick(original.getUngroupedColumns()); };
        this._removeCompoundParts = function (l) { return l; };
        this.hasCombinedGroupingColumn = constant(false);
        this.hasGroupingColumn = function (name) { return original.hasGroupingColumn(name); };
        this.hasSubtotals = constant(false);
        this.hasSummaryTotals = constant(false);
        this.getColumnNames = function () { return pick(original.getColumns()).map(function (c) { return c.getName(); }); };
    };

    /* Report runtime. */
    /* The report export that ReportViewModel builds: new MobileExport.Report (report mode) or DirectReport
       (describe, callback, idManager, linkFilters). It runs the report through the mobile delegate
       (POST {v}/analytics/reports/{id} with the report's metadata and its filters as they stand) and hands
       each run's rows to the widgets subscribed to its runtime (the table, and the chart when the report
       has one) as result messages; the runtime's filter connector changes a filter and runs it again.
       The names that the report's Java reads besides (the table helpers and data sources, the global
       filter subscriber) are set here only where no other part has set them; the column types and the
       widget publisher's id lookup are the dashboard part's. */
    (function (ME) {
        var REPORTS = '/services/data/v64.0/analytics/reports/';

        function toArray(x) {
            var out = [], i;
            if (x === null || x === undefined) return out;
            if (Array.isArray(x)) return x;
            if (typeof x.size === 'function') {
                for (i = 0; i < x.size(); i++) out.push(x.get(i));
                return out;
            }
            for (i = 0; i < x.length; i++) out.push(x[i]);
            return out;
        }

        function Column(name, label, type) {
            this.name = name;
            this.label = label;
            this.type = type;
        }
        Column.prototype.getName = function () { return this.name; };
        Column.prototype.getType = function () { return { name: this.type }; };
        Column.prototype.getSort = function () { return null; };

        function Metadata(columns) { this.columns = columns; }
        Metadata.prototype.getColumns = function (type) {
            var name = type && type.name;
            return this.columns.filter(function (c) { return !name || c.type === name; });
        };
        Metadata.prototype.getGroupings = function () { return []; };
        Metadata.prototype._removeCompoundParts = function (columns) { return columns; };
        Metadata.prototype.getUngroupedColumns = function () { return this.columns; };
        Metadata.prototype.getColumnNames = function () { return this.columns.map(function (c) { return c.name; }); };
        Metadata.prototype.hasCombinedGroupingColumn = function () { return false; };
        Metadata.prototype.hasGroupingColumn = function () { return false; };
        Metadata.prototype.hasSubtotals = function () { return false; };
        Metadata.prototype.hasSummaryTotals = function () { return false; };

        function format(column, value) {
            if (value === null || value === undefined) return '';
            return column.type === 'MEASURE' ? String(value).replace(/\B(?=(\d{3})+(?!\d))/g, ',') : String(value);
        }
        var formatter = {
            getColumnLabel: function (column) { return column.label; },
            getDefaultAction: function () { return null; },
            formatMeasureValue: function (column, value) { return format(column, value); },
            getConditionalFormattingStyles: function () { return {}; }
        };

        function Result(records, metadata, query, allData, error) {
            this.records = records;
            this.metadata = metadata;
            this.query = query;
            this.allData = allData;
            this.error = error || null;
        }
        Result.prototype.isError = function () { return this.error !== null; };
        Result.prototype.getError = function () { return this.error; };
        Result.prototype.getData = function () { return this.records; };
        Result.prototype.getMetadata = function () { return this.metadata; };
        Result.prototype.getFormatter = function () { return formatter; };
        Result.prototype.getDataSources = function () { return []; };
        Result.prototype.getQueryInfo = function () { return { extendedMetadatas: [{}], finalQuery: this.query }; };
        Result.prototype.getResult = function () {
            var allData = this.allData;
            return { getQueryResult: function () { return { isShowingAllData: function () { return allData; } }; } };
        };

        /* A widget of the report as a runtime subscriber: what JSRuntimeWidgetPublisher calls. */
        function Subscriber(report, id, widget) {
            this.report = report;
            this.id = id;
            this.widget = widget;
            this.listeners = [];
        }
        Subscriber.prototype.getId = function () { return this.id; };
        Subscriber.prototype._getWidget = function () { return this.id; };
        Subscriber.prototype.getWidget = function () {
            var widget = this.widget;
            return {
                getParameters: function () { return widget.parameters; },
                getParameter: function (name) { return widget.parameters[name]; }
            };
        };
        Subscriber.prototype.attachWidget = function (listeners) {
            this.listeners.push(listeners);
            if (this.report.lastResult) {
                listeners.onResult(this.report.lastResult);
            } else {
                this.report.run();
            }
        };
        Subscriber.prototype.addSelectionHandler = function () {};
        Subscriber.prototype.addWidgetBindingsHandler = function () {};
        Subscriber.prototype.getLensConnector = function () {
            return { invokeIsQuickSortEnabled: function () { return false; } };
        };
        Subscriber.prototype.publish = function (result) {
            var id = this.id;
            /* A widget whose listener fails leaves the others their result. */
            this.listeners.forEach(function (l) {
                try {
                    l.onResult(result);
                } catch (e) {
                    console.error('Report widget ' + id + ': ' + e);
                }
            });
        };

        /* The report's runtime (the export's getRuntime): its widgets' subscribers, its global filter
           subscribers and its filter connector. */
        function Runtime(report) {
            this.report = report;
            this.widgets = {};
            this.globalSubscribers = [];
        }
        Runtime.prototype.getSubscriber = function (id) { return this.widgets[id] || null; };
        Runtime.prototype.addSubscriber = function (subscriber) {
            this.globalSubscribers.push(subscriber);
            subscriber.callback(this.report.globalFilters());
        };
        Runtime.prototype.removeSubscriber = function (id) {
            this.globalSubscribers = this.globalSubscribers.filter(function (s) { return s.getId() !== id; });
        };
        Runtime.prototype.getLens = function (id) {
            var report = this.report;
            return { getLastResult: function () { return report.lastResult; }, getId: function () { return id; } };
        };
        Runtime.prototype.getGlobalFilterManager = function () {
            var report = this.report;
            return {
                createFilterConnector: function () {
                    return { updateFilter: function (filter, operator, values) { report.updateFilter(filter, operator, values); } };
                }
            };
        };

        var CHART_TYPES = ['hbar', 'vbar', 'pie', 'donut', 'line'];

        function Report(describe, callback, idManager, linkFilters) {
            var meta = describe.reportMetadata, info = (describe.reportExtendedMetadata || {}).detailColumnInfo || {};
            this.describe = describe;
            this.idManager = idManager;
            this.reportId = describe.attributes.reportId;
            this.filters = (meta.reportFilters || []).map(function (f) {
                return { columnName: f.column, operator: f.operator, value: f.value, type: 'CUSTOM', label: (info[f.column] || {}).label || f.column, dataType: (info[f.column] || {}).dataType || 'string' };
            });
            toArray(linkFilters).forEach(function (f) {
                var filter = f.filter || f;
                this.filters.push({ columnName: filter.column, operator: filter.operator, value: filter.value, type: 'LINKED', label: filter.column, dataType: 'string' });
            }, this);
            this.columns = (meta.detailColumns || []).map(function (name) {
                var column = info[name] || {}, measure = ['currency', 'double', 'int', 'percent'].indexOf(column.dataType) >= 0;
                return new Column(name, column.label || name, measure ? 'MEASURE' : 'DIMENSION');
            });
            this.chartType = meta.chart ? meta.chart.chartType || 'hbar' : null;
            this.lastResult = null;
            this.running = false;
            this.runtime = new Runtime(this);
            var names = this.columns.map(function (c) { return c.name; });
            this.runtime.widgets.table = new Subscriber(this, 'table', { type: 'table', parameters: { step: 'defaultReportStep', visualizationType: 'valuestable', lightning: true, columns: names } });
            if (this.chartType) {
                this.runtime.widgets.chart = new Subscriber(this, 'chart', { type: 'chart', parameters: { step: 'reportChartStep', visualizationType: this.chartType } });
            }
            callback();
        }
        Report.prototype.getRuntime = function () { return this.runtime; };
        /* The filters as the global filter subscribers get them: each filter item with its metadata. */
        Report.prototype.globalFilters = function () {
            return this.filters.map(function (f) {
                return { filterItem: f, metadata: { values: f.value, filterItemType: 1, operator: f.operator, isLocked: f.type === 'LINKED', isHidden: false, isLocal: true, dataSetId: '', field: f.columnName, label: f.label } };
            });
        };
        Report.prototype.getLensAssetJson = function () {
            var widgets = {}, all = this.runtime.widgets;
            Object.keys(all).forEach(function (id) { widgets[id] = all[id].widget; });
            return { state: { widgets: widgets } };
        };
        Report.prototype.getSupportedChartTypes = function () {
            return this.chartType ? CHART_TYPES.map(function (t) { return [t, t]; }) : [];
        };
        Report.prototype.changeChartType = function (name) {
            var chart = this.runtime.widgets.chart, type = String(name);
            if (!chart || CHART_TYPES.indexOf(type) < 0) {
                throw new Error('Report.changeChartType: unsupported chart type ' + type);
            }
            this.chartType = type;
            chart.widget.parameters.visualizationType = type;
            this.run();
        };
        Report.prototype.resetCache = function () { this.lastResult = null; };
        Report.prototype.getReportSummaryInfo = function (result) {
            return ['Total Records', String(result.getData().length)];
        };
        Report.prototype.getReportTypeMetadata = function () { return this.describe.reportTypeMetadata || {}; };
        Report.prototype.getFilterPredicate = function (filter) { return filter.operator + ' ' + filter.value; };
        Report.prototype.updateFilter = function (filter, operator, values) {
            var column = filter.columnName, found = this.filters.filter(function (f) { return f.columnName === column; })[0];
            if (!found) {
                throw new Error('Report.updateFilter: the report has no filter on ' + column);
            }
            found.operator = operator;
            found.value = toArray(values).join(',');
            var filters = this.globalFilters();
            this.runtime.globalSubscribers.forEach(function (s) { s.callback(filters); });
            this.lastResult = null;
            this.run();
        };
        /* Runs the report with its filters as they stand and publishes the rows to its widgets. */
        Report.prototype.run = function () {
            var self = this, meta = JSON.parse(JSON.stringify(this.describe.reportMetadata));
            if (!started) {
                throw new Error('Report.run: MobileExport is not started');
            }
            meta.reportFilters = this.filters.map(function (f) { return { column: f.columnName, operator: f.operator, value: f.value }; });
            started.delegate.makeRequest(REPORTS + this.reportId, { method: 'POST', body: JSON.stringify({ reportMetadata: meta }) }, function (text) {
                var answer = JSON.parse(text), fact = answer.factMap['T!T'], names = answer.reportMetadata.detailColumns;
                var records = fact.rows.map(function (row) {
                    var record = {};
                    row.dataCells.forEach(function (cell, i) { record[names[i]] = cell.value; });
                    return record;
                });
                self.publish(new Result(records, new Metadata(self.columns), { reportFilters: meta.reportFilters, chartFilters: [], linkedFilters: [] }, answer.allData !== false));
            }, function (error) {
                self.publish(new Result([], new Metadata(self.columns), {}, true, String(error)));
            });
        };
        Report.prototype.publish = function (result) {
            var widgets = this.runtime.widgets;
            this.lastResult = result;
            Object.keys(widgets).forEach(function (id) { widgets[id].publish(result); });
        };
        ME.Report = Report;
        ME.DirectReport = Report;

        /* The table of a result: its rows' values as text under the columns' labels. */
        function TableDataSource(data, metadata, fmt, extendedMetadata, options) {
            var size = (options && options.rowSizeInfo) || {};
            this.records = toArray(data);
            this.columns = metadata.getColumns();
            this.formatter = fmt;
            this.rowHeight = Math.round((size.fontSize || 12) * (size.lineHeight || 1.4) * (size.numberOfLines || 1)) + 8;
            this.headerHeight = Math.round((size.headerFontSize || 12) * (size.lineHeight || 1.4)) + 8;
        }
        TableDataSource.prototype.getContentDisplayValue = function () {
            var columns = this.columns;
            return this.records.map(function (r) { return columns.map(function (c) { return format(c, r[c.name]); }); });
        };
        TableDataSource.prototype.getColumnHeaderRowDisplayValue = function () {
            var fmt = this.formatter;
            return this.columns.map(function (c) { return fmt.getColumnLabel(c); });
        };
        TableDataSource.prototype.getPivotHeaderRowDisplayValue = function () { return []; };
        TableDataSource.prototype.getSummaryRowDisplayValue = function () { return []; };
        TableDataSource.prototype.getCellStyles = function () {
            var columns = this.columns;
            return this.records.map(function () { return columns.map(function () { return {}; }); });
        };
        TableDataSource.prototype.getColumnsInfo = function () {
            return this.columns.map(function (c) { return { width: -1, renderType: 0, alignment: c.type === 'MEASURE' ? 2 : 0 }; });
        };
        TableDataSource.prototype.isPivoting = function () { return false; };
        TableDataSource.prototype.getCellSpanInfo = function () {
            var columns = this.columns;
            return this.records.map(function () { return columns.map(function () { return 0; }); });
        };
        TableDataSource.prototype.getPivotColumnRenderTypes = function () { return []; };
        TableDataSource.prototype.getContentRowsHeight = function () {
            var height = this.rowHeight;
            return this.records.map(function () { return height; });
        };
        TableDataSource.prototype.getColumnHeaderRowHeight = function () { return this.headerHeight; };
        TableDataSource.prototype.getSummaryRowHeight = function () { return 0; };
        TableDataSource.prototype.getPivotRowHeight = function () { return 0; };
        TableDataSource.prototype.getPivotColumnImageRowHeight = function () { return 0; };
        TableDataSource.prototype.getPivotRowCellSpanInfo = function () { return []; };
        TableDataSource.prototype.getImageRowHeight = function () { return 0; };
        TableDataSource.prototype.getRecordIndexForPivotTable = function () { return []; };
        TableDataSource.prototype.getSubTotalRowsIndices = function () { return []; };
        TableDataSource.prototype.isFormulaColumn = function () { return false; };

        ME.LightningValuesTableDataSource = ME.LightningValuesTableDataSource || TableDataSource;
        ME.ValuesTableDataSource = ME.ValuesTableDataSource || TableDataSource;
        ME.MobileTableDataSource = ME.MobileTableDataSource || function (source) {
            var self = this;
            Object.keys(TableDataSource.prototype).forEach(function (name) {
                self[name] = function () { return source[name].apply(source, arguments); };
            });
        };
        ME.MobileGlobalFilterSubscriber = ME.MobileGlobalFilterSubscriber || function (topic, callback) {
            var id = topic + ':' + Date.now().toString(36) + Math.random().toString(36).slice(2);
            this.topic = topic;
            this.callback = callback;
            this.getId = function () { return id; };
        };
        /* The shared helpers that the report's Java reaches as globals (getInstance()), with the calls it
           makes on them added where another part has not added them. */
        function helper(name) {
            var instance = {};
            global[name] = global[name] || { getInstance: function () { return instance; } };
            return global[name].getInstance();
        }
        var tables = helper('TableRuntimeJSHelper'), filterHelper = helper('GlobalFilterRuntimeJSHelper');
        /* A result's metadata cut down to the widget's columns (all of them when it names none). */
        tables.processMappedResult = tables.processMappedResult || function (data, metadata, names) {
            var wanted = toArray(names), columns = metadata.getColumns();
            if (wanted.length) {
                columns = wanted.map(function (n) { return columns.filter(function (c) { return c.getName() === n; })[0]; }).filter(Boolean);
            }
            return { metadata: new Metadata(columns), result: data };
        };
        /* The report filters' info as the filter list shows them: their values, data type and operators
           (of each filter of a list, or of one filter). */
        filterHelper.getReportFilterInfo = filterHelper.getReportFilterInfo || function (runtime, filters) {
            function info(f) {
                var values = String(f.value || '').split(',').filter(Boolean).map(function (v) { return { value: v, label: v }; });
                return { filterValues: values, dataType: f.dataType, operators: ['equals', 'notEqual', 'contains'], filterType: f.type };
            }
            return typeof filters === 'number' ? info(runtime) : toArray(filters).map(info);
        };
    })(global.MobileExport);
})(window);
