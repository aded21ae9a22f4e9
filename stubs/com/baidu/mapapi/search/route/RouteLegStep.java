// Stand-in for com.baidu.mapapi.search.route (Baidu search SDK, not served): the common part of the step classes of
// the route lines, a leg between an entrance node and an exit node.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteStep;

public class RouteLegStep extends RouteStep {
}
