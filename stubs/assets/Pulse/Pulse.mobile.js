/* Stand-in for the maker's Pulse/Pulse.mobile.js, the Pulse chart renderer bundle (it can't be
   had). It draws nothing. It holds window.Pulse with the members that the app calls: registerTheme
   and the private API's registerImageValidator keep what they are given; chart(options) makes a
   chart that keeps its size, its last render and its selection. Each render, resize or selection
   hands the chart's scene, as JSON, to the renderer that MobileBridge.getRenderer gives for the
   chart's name, so the native view hears of it. setSelection tells the 'selectionChanged'
   listeners unless its options say silent. The scene processors keep the scroll offset and the
   last click. Once window.Pulse is set, MobileBridge.ready() is called: the app waits for it to
   register its themes. The app reads this file with its line breaks removed, so every statement
   ends with a semicolon and comments are block comments. */
var window = this;
(function (global, delegate) {
    var state = { themes: [], imageValidator: null };

    function toArray(list) {
        var out = [];
        for (var i = 0; list && i < list.length; i++) {
            out.push(list[i]);
        }
        return out;
    }

    function SceneProcessor() {
        this.offset = [0, 0];
        this.lastClick = null;
    }
    SceneProcessor.prototype.didScroll = function (x, y) {
        this.offset = [x, y];
    };
    SceneProcessor.prototype.onMouseClick = function (x, y) {
        this.lastClick = [x, y];
    };

    function Chart(options) {
        this.name = options.name;
        this.size = toArray(options.size);
        this.padding = options.padding;
        this.processors = { main: new SceneProcessor(), legend: new SceneProcessor() };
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
        var scene = { name: this.name, script: this.last.script, size: this.size, padding: this.padding,
            rows: this.last.rows, rowsMetaData: this.last.rowsMetaData, selection: this.selection };
        this.renderer.update(JSON.stringify(scene), JSON.stringify(this.last.config), function () {});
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
        registerImageValidator: function (validator) {
            state.imageValidator = validator;
        }
    };

    global.Pulse = {
        chart: function (options) {
            return new Chart(options);
        },
        registerTheme: function (theme) {
            state.themes.push(theme);
        },
        __getPrivateApi: function () {
            return privateApi;
        }
    };
    delegate.ready();
})(window, MobileBridge);
