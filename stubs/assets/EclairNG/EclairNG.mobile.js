/* Stand-in for the maker's EclairNG/EclairNG.mobile.js, the EclairNG chart renderer bundle (it
   can't be had). It holds window.EclairNG with the members that the app calls:
   configureModuleLoader and registerTheme keep what they are given, and so do the private API's
   registerDefaultMaps, registerMap and registerImageValidator; chart(options) makes a chart that
   keeps its size, its last render and its selection. Each render, resize or selection builds the
   chart's scene from its rows (one bar a row, its length the row's measure over the largest, its
   label the row's dimensions; horizontal bars for the horizontal scripts, else columns; selected
   rows in the selection colour) and hands it, as JSON, to the renderer that
   MobileDelegate.getRenderer gives for the chart's name, which draws it. A click that the main
   scene processor gets on a bar selects that bar's row (or clears the selection when it was the
   one selected). setSelection tells the 'selectionChanged' listeners unless its options say
   silent. Once window.EclairNG is set, MobileDelegate.ready() is called: the app waits for it to
   register its themes and maps. The app reads this file with its line breaks removed, so every
   statement ends with a semicolon and comments are block comments. */
var window = this;
(function (global, delegate) {
    var state = { moduleLoader: null, themes: [], defaultMaps: null, maps: {}, imageValidator: null };

    function toArray(list) {
        var out = [];
        for (var i = 0; list && i < list.length; i++) {
            out.push(list[i]);
        }
        return out;
    }

    function SceneProcessor(chart) {
        this.chart = chart;
        this.offset = [0, 0];
        this.lastClick = null;
    }
    SceneProcessor.prototype.didScroll = function (x, y) {
        this.offset = [x, y];
    };
    SceneProcessor.prototype.onMouseClick = function (x, y) {
        this.lastClick = [x, y];
        var shapes = this.chart && this.chart.scene ? this.chart.scene.shapes : [];
        for (var i = 0; i < shapes.length; i++) {
            var s = shapes[i];
            if (x >= s.x && x <= s.x + s.width && y >= s.y && y <= s.y + s.height) {
                var row = this.chart.last.rows[s.row];
                this.chart.setSelection(s.selected && this.chart.selection.length === 1 ? [] : [row]);
                return;
            }
        }
    };

    function same(a, b) {
        return JSON.stringify(a) === JSON.stringify(b);
    }

    function scene(chart) {
        var config = chart.last.config || {}, rows = chart.last.rows, pad = chart.padding || 0;
        var measure = toArray(config.measures)[0], dimensions = toArray(config.dimensions);
        var values = rows.map(function (row) {
            for (var key in row) {
                if (measure === undefined && typeof row[key] === 'number') {
                    return row[key];
                }
            }
            return Number(row[measure]) || 0;
        });
        var max = Math.max.apply(null, values.map(Math.abs).concat([1e-9]));
        var width = Math.max(chart.size[0] - 2 * pad, 0), height = Math.max(chart.size[1] - 2 * pad, 0);
        var horizontal = String(chart.last.script).indexOf('hbar') >= 0;
        var band = (horizontal ? height : width) / Math.max(rows.length, 1);
        var shapes = rows.map(function (row, i) {
            var length = Math.abs(values[i]) / max * (horizontal ? width : height);
            var selected = chart.selection.some(function (s) { return same(s, row); });
            var label = dimensions.length ? dimensions.map(function (d) { return String(row[d]); }).join(' - ') : String(values[i]);
            var shape = horizontal ? { x: pad, y: pad + i * band + band / 10, width: length, height: band * 0.8 }
                : { x: pad + i * band + band / 10, y: pad + height - length, width: band * 0.8, height: length };
            shape.type = 'rect';
            shape.row = i;
            shape.label = label;
            shape.value = values[i];
            shape.selected = selected;
            shape.color = selected ? '#0B5CAB' : '#7FB5EB';
            return shape;
        });
        return { name: chart.name, script: chart.last.script, size: chart.size, shapes: shapes };
    }

    function Chart(options) {
        this.name = options.name;
        this.size = toArray(options.size);
        this.padding = options.padding;
        this.processors = { main: new SceneProcessor(this), legend: new SceneProcessor(null) };
        this.listeners = {};
        this.selection = [];
        this.last = null;
        this.renderer = delegate.getRenderer({ name: options.name, isLegend: false });
    }
    Chart.prototype.__getPrivateApi = function () {
        var processors = this.processors;
        return { getSceneProcessors: function () { return processors; } };
    };
    Chart.prototype.on = function (event, listener) {
        (this.listeners[event] = this.listeners[event] || []).push(listener);
    };
    Chart.prototype.draw = function () {
        if (!this.renderer || !this.last) {
            return;
        }
        this.scene = scene(this);
        this.renderer.update(JSON.stringify(this.scene), JSON.stringify(this.last.config), function () {});
    };
    Chart.prototype.render = function (script, config, rows, rowsMetaData, options) {
        this.last = { script: script, config: config, rows: toArray(rows), rowsMetaData: toArray(rowsMetaData) };
        if (options && options.selection) {
            this.selection = toArray(options.selection);
        }
        this.draw();
    };
    Chart.prototype.resize = function (width, height) {
        this.size = [width, height];
        this.draw();
    };
    Chart.prototype.setSelection = function (rows, options) {
        this.selection = toArray(rows);
        this.draw();
        if (!(options && options.silent === true)) {
            var listeners = toArray(this.listeners.selectionChanged);
            for (var i = 0; i < listeners.length; i++) {
                listeners[i](toArray(this.selection));
            }
        }
    };
    Chart.prototype.remove = function () {
        this.listeners = {};
        this.renderer = null;
    };

    var privateApi = {
        registerDefaultMaps: function (options) {
            state.defaultMaps = options;
        },
        registerMap: function (map) {
            state.maps[map.name] = map;
        },
        registerImageValidator: function (validator) {
            state.imageValidator = validator;
        }
    };

    global.EclairNG = {
        chart: function (options) {
            return new Chart(options);
        },
        configureModuleLoader: function (options) {
            state.moduleLoader = options;
        },
        registerTheme: function (theme) {
            state.themes.push(theme);
        },
        __getPrivateApi: function () {
            return privateApi;
        }
    };
    delegate.ready();
})(window, MobileDelegate);
