// Stand-in for org.alex.alexplugin.AlexChaosPlugin (a page plugin served by no registry): its
// callers only register the class with the page bridge under the name "Alex".
package org.alex.alexplugin;

public class AlexChaosPlugin {
}
