/* Stand-in for the maker's files/mobile.runtime.js, the script environment that the app's JS
   runtime bundle runs in (the maker's bundle can't be had). It gives the bare runtime the globals
   that a browser bundle expects: window and self name the global object, and console logs through
   the runtime's console when there is one. The app reads this file with its line breaks removed, so
   every statement ends with a semicolon and comments are block comments. */
var window = this;
var self = this;
if (typeof console === 'undefined') {
    this.console = { log: function () {}, info: function () {}, warn: function () {}, error: function () {} };
}
